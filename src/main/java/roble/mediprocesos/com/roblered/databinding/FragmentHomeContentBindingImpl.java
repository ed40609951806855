/*
 * Shows the status string as the status button's text and keeps the other views as plain
 * references. setStatus records the value, sets dirty bit 0x1, notifies observers and schedules a
 * rebind. executeBindings then snapshots the flags and, when bit 0x1 or the full-invalidate bit
 * 0x4 is set, copies mStatus into the button. The color value is stored without affecting any
 * view.
 */
package roble.mediprocesos.com.roblered.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import roble.mediprocesos.com.roblered.R;

public class FragmentHomeContentBindingImpl extends FragmentHomeContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The button in slot 1 has no entry here. mapBindings finds it through its binding tag,
        // which the constructor clears afterwards.
        sViewsWithIds.put(R.id.backLoadingInsurability, 2);
        sViewsWithIds.put(R.id.progressMap, 3);
        sViewsWithIds.put(com.brarevan.roblered.R.id.lst_home_options, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentHomeContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the status button at 1, and the three id-mapped views at 2 to
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentHomeContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusUserBtn.setTag(null);
        // Registers this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is part of the 0x5 mask tested in executeBindings. A full invalidate
                // therefore rewrites the button text from the current status.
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
        // Id 3 is the same property id that setStatus passes to notifyPropertyChanged.
        if (3 == variableId) {
            setStatus((String) variable);
        }
        else if (1 == variableId) {
            setColor((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatus(@Nullable String Status) {
        this.mStatus = Status;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to snapshot and clear, so
            // the two updates cannot interleave.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setColor(@Nullable Integer Color) {
        // Stores the value only: no dirty bit, no notification and no rebind.
        this.mColor = Color;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together. A setStatus that arrives after this sets its bit
            // for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String status = mStatus;

        // Example: after setStatus("A") the snapshot is 0x1, and 0x1 & 0x5 = 0x1, so the text
        // becomes A. After invalidateAll the snapshot is 0x4, and 0x4 & 0x5 = 0x4, so the text is
        // also refreshed.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusUserBtn, status);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
