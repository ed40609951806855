/*
 * Portrait binding for the camera invoice layout. The constructor collects the root's views into a
 * 17-slot array with mapBindings, passes them to the base class by slot, clears the tags of the
 * views it binds, and calls invalidateAll so the first executeBindings writes every text. After
 * that, setTitles and setDesc each set their own dirty bit and request a rebind. executeBindings
 * copies and clears the bits under the lock, then updates only the text views tied to each dirty
 * variable. mDirtyFlags is the state all of these share, guarded by synchronizing on this.
 */
package roble.mediprocesos.com.roblered.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarevan.roblered.view.Datas;
import com.brarevan.roblered.view.StepDatas;

/**
 * Portrait binding for the camera-invoice layout: the step texts come from desc and the two choice
 * buttons' labels from titles.
 */
public class ActivityCameraFacturaBindingImpl extends ActivityCameraFacturaBinding  {

    /**
     * There are no included layouts, so mapBindings has no included bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 4 are the views with binding expressions, found by their binding_N tags.
        sViewsWithIds.put(com.brarevan.roblered.R.id.mainContent, 5);
        sViewsWithIds.put(com.brarevan.roblered.R.id.rlHeader, 6);
        sViewsWithIds.put(com.brarevan.roblered.R.id.btn_header, 7);
        sViewsWithIds.put(com.brarevan.roblered.R.id.layoutChoice, 8);
        sViewsWithIds.put(com.brarevan.roblered.R.id.txtTitleChoice, 9);
        sViewsWithIds.put(com.brarevan.roblered.R.id.layoutPreview, 10);
        sViewsWithIds.put(com.brarevan.roblered.R.id.preview_view, 11);
        sViewsWithIds.put(com.brarevan.roblered.R.id.camera_torch_button, 12);
        sViewsWithIds.put(com.brarevan.roblered.R.id.cameraCaptureButton, 13);
        sViewsWithIds.put(com.brarevan.roblered.R.id.btn_exit_camera, 14);
        sViewsWithIds.put(com.brarevan.roblered.R.id.btnFinalized_factura, 15);
        sViewsWithIds.put(com.brarevan.roblered.R.id.backLoad, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCameraFacturaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: the root at 0, the four expression views at 1 to 4, and the twelve
        // id-only views at 5 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityCameraFacturaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two nulls are the landscape-only views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[16]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.camera.view.PreviewView) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , null
            , null
            , (android.widget.TextView) bindings[9]
            );
        // These four views, and the root below, carried the binding tags that mapBindings used to
        // find them. Once found, their tags are cleared.
        this.alertStep.setTag(null);
        this.btnPicture.setTag(null);
        this.btnUploadFact.setTag(null);
        this.descStep.setTag(null);
        // Slot 0 is the root RelativeLayout, held only so its tag can be cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to its root view, so a later lookup of the binding on the same root
        // finds it.
        setRootTag(root);
        // Without this first invalidation, no text would be written until one of the variables is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It replaces the starting all-ones value, and
                // executeBindings treats it as a reason to refresh both the titles texts and the
                // desc texts.
                mDirtyFlags = 0x4L;
        }
        // Schedules a pending rebind instead of running executeBindings here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending, and executeBindings clears them all
            // when it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is BR.titles and 2 is BR.desc. Any other id returns false, which tells callers that
        // this layout has no such variable.
        if (4 == variableId) {
            // The cast throws ClassCastException if a value of the wrong type is passed for this
            // id.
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

    public void setTitles(@Nullable Datas Titles) {
        this.mTitles = Titles;
        synchronized(this) {
            // 0x1 is the titles bit, tested by the 0x5 mask in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Reports BR.titles to property listeners before the scheduled rebind updates the views.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setDesc(@Nullable StepDatas Desc) {
        this.mDesc = Desc;
        synchronized(this) {
            // 0x2 is the desc bit, tested by the 0x6 mask in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is observed, so no field change ever triggers a rebind; both update
        // only through their setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A setter that runs during binding then
        // leaves its bit set for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Datas titles = mTitles;
        StepDatas desc = mDesc;
        java.lang.String titlesUpload = null;
        java.lang.String titlesPhto = null;
        java.lang.String descDesc = null;
        java.lang.String descWarn = null;

        // 0x5: titles (0x1) or invalidate-all (0x4); 0x6: desc (0x2) or invalidate-all.
        if ((dirtyFlags & 0x5L) != 0) {
            // If titles is null, both labels stay null, so setting titles to null clears the two
            // button texts.
            if (titles != null) {
                titlesUpload = titles.getUpload();
                titlesPhto = titles.getPhto();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (desc != null) {
                descDesc = desc.getDesc();
                descWarn = desc.getWarn();
            }
        }
        // Example: after only setDesc, dirtyFlags is 0x2. 0x2 & 0x6 is nonzero, so the warning and
        // description update, while 0x2 & 0x5 is 0, so the button labels are left as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // one, so binding the same value again does not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertStep, descWarn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descStep, descDesc);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPicture, titlesPhto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnUploadFact, titlesUpload);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
