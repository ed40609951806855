/*
 * Maps layout ids and root-view tags to binding classes for the data binding runtime.
 * getDataBinder first turns a layout resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then reads the root view's tag, which names the resource folder
 * variant, to choose between the portrait and landscape bindings. getLayoutId goes the other way,
 * from tag to resource id, and convertBrIdToString turns BR ids into names. collectDependencies
 * adds the base-adapters mapper alongside this one.
 */
package roble.mediprocesos.com.roblered;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import roble.mediprocesos.com.roblered.databinding.ActivityCameraFacturaBindingImpl;
import roble.mediprocesos.com.roblered.databinding.ActivityCameraFacturaBindingLandImpl;
import roble.mediprocesos.com.roblered.databinding.FragmentHomeContentBindingImpl;

/**
 * The app's binding mapper: picks the binding class of a layout from the root tag that its
 * configuration's layout file carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYCAMERAFACTURA = 1;

  private static final int LAYOUT_FRAGMENTHOMECONTENT = 2;

  /**
   * Capacity 2 matches the two layouts. SparseIntArray returns 0 for a missing key, which is why
   * the local constants start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_factura, LAYOUT_ACTIVITYCAMERAFACTURA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_content, LAYOUT_FRAGMENTHOMECONTENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_home_content gives 2. Any layout not in the table gives 0 and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is the only way to tell the variants apart, so a root without one cannot be
      // matched and is rejected at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCAMERAFACTURA: {
          // Both variants share one layout id. The folder prefix decides: layout/ selects the
          // portrait binding here, and layout-land/ selects the landscape one below.
          if ("layout/activity_camera_factura_0".equals(tag)) {
            return new ActivityCameraFacturaBindingImpl(component, view);
          }
          if ("layout-land/activity_camera_factura_0".equals(tag)) {
            return new ActivityCameraFacturaBindingLandImpl(component, view);
          }
          // A tag of a known layout but an unknown folder throws here instead of returning null,
          // so the mismatch shows up as an error rather than as a missing binding.
          throw new IllegalArgumentException("The tag for activity_camera_factura is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECONTENT: {
          // fragment_home_content has only the default-folder variant, so any other tag throws.
          if ("layout/fragment_home_content_0".equals(tag)) {
            return new FragmentHomeContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_content is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts outside INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Neither layout is a <merge>, so there is no multi-root binding.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag, so callers read 0 as no layout.
    if (tag == null) {
      return 0;
    }
    // Both camera tags map to the same layout id, so the orientation that getDataBinder relies on
    // is lost in this direction.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside the five entries of InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returned as a dependency, so the base-adapters mapper's bindings are looked up alongside
    // this mapper's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a holder class so the name table is built only when convertBrIdToString first touches
   * it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.color, "color");
      sKeys.put(BR.desc, "desc");
      sKeys.put(BR.status, "status");
      sKeys.put(BR.titles, "titles");
    }
  }

  /**
   * The same lazy holder, loaded on the first getLayoutId call that has a non-null tag. Capacity 3
   * matches its three tags.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_camera_factura_0", R.layout.activity_camera_factura);
      sKeys.put("layout-land/activity_camera_factura_0", R.layout.activity_camera_factura);
      sKeys.put("layout/fragment_home_content_0", R.layout.fragment_home_content);
    }
  }
}
