// Stand-in for Google Play services maps' SupportMapFragment: a real androidx Fragment whose view is a
// plain panel (a map is a renderer) holding the my-location button, id 2 in a RelativeLayout as on
// the real map, and whose GoogleMap (see GoogleMap) is handed to the code on the main thread.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout view = new RelativeLayout(inflater.getContext());
        view.setBackgroundColor(0xFFE5E3DF);
        ImageView myLocationButton = new ImageView(inflater.getContext());
        myLocationButton.setId(2);
        int size = (int) (40 * inflater.getContext().getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        view.addView(myLocationButton, params);
        return view;
    }

    /**
     * Accepts a call from any thread, unlike the real fragment, which throws unless called on the
     * main thread; the callback still runs later on the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
