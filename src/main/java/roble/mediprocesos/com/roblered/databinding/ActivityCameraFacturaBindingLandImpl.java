/*
 * Binds a landscape layout that holds a camera preview, a texture view, capture and torch buttons,
 * header and finish buttons, a progress bar and a text view. The constructor walks the root view
 * once to collect the views listed in sViewsWithIds into a nine-slot array. It passes the views
 * found to the parent constructor and null for the slots it does not fill. The titles and
 * description variables are only stored. executeBindings clears the dirty flags without touching
 * any view, so a rebind pass changes nothing on screen.
 */
package roble.mediprocesos.com.roblered.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarevan.roblered.view.Datas;
import com.brarevan.roblered.view.StepDatas;

import roble.mediprocesos.com.roblered.R;

public class ActivityCameraFacturaBindingLandImpl extends ActivityCameraFacturaBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to its slot in the array from mapBindings. Slot 0 is the root layout, so
        // numbering starts at 1 and the array size passed to mapBindings is 9.
        sViewsWithIds.put(R.id.txtProcedureFactura, 1);
        sViewsWithIds.put(com.brarevan.roblered.R.id.btn_header, 2);
        sViewsWithIds.put(com.brarevan.roblered.R.id.btnFinalized_factura, 3);
        sViewsWithIds.put(com.brarevan.roblered.R.id.camera_torch_button, 4);
        sViewsWithIds.put(com.brarevan.roblered.R.id.preview_view, 5);
        sViewsWithIds.put(R.id.texture_view_factura, 6);
        sViewsWithIds.put(com.brarevan.roblered.R.id.cameraCaptureButton, 7);
        sViewsWithIds.put(com.brarevan.roblered.R.id.backLoad, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCameraFacturaBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCameraFacturaBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked. Each null fills a
        // parent slot for a view this binding does not supply, so that parent field stays null
        // here.
        super(bindingComponent, root, 0
            , null
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[8]
            , null
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , null
            , null
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[4]
            , null
            , null
            , null
            , null
            , (androidx.camera.view.PreviewView) bindings[5]
            , null
            , (android.view.TextureView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , null
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit set here. It schedules one pass, which only clears the flags
                // because executeBindings updates no view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4 and 2 select titles and description. Any other id returns false so the caller can
        // tell the variable does not belong to this binding.
        if (4 == variableId) {
            setTitles((Datas) variable);
        }
        else if (2 == variableId) {
            setDesc((StepDatas) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only: no dirty bit is set and no rebind is requested.
     */
    public void setTitles(@Nullable Datas Titles) {
        this.mTitles = Titles;
    }
    public void setDesc(@Nullable StepDatas Desc) {
        this.mDesc = Desc;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
