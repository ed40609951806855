/*
 * Declares the binding type for the home content fragment layout. It holds final references to a
 * loading container, an options list, a progress bar and a status button, plus two bindable
 * values, status text and color, whose setters a subclass supplies. The static inflate and bind
 * factories all resolve to ViewDataBinding's inflateInternal or bind for
 * R.layout.fragment_home_content. The shorter overloads fill in the default binding component from
 * DataBindingUtil.
 */
package roble.mediprocesos.com.roblered.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import roble.mediprocesos.com.roblered.R;

public abstract class FragmentHomeContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backLoadingInsurability;

  @NonNull
  public final RecyclerView lstHomeOptions;

  @NonNull
  public final ProgressBar progressMap;

  @NonNull
  public final Button statusUserBtn;

  @Bindable
  protected String mStatus;

  @Bindable
  protected Integer mColor;

  protected FragmentHomeContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backLoadingInsurability, RecyclerView lstHomeOptions, ProgressBar progressMap,
      Button statusUserBtn) {
    // The parent keeps the component, the root view and the number of observable fields this
    // binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.backLoadingInsurability = backLoadingInsurability;
    this.lstHomeOptions = lstHomeOptions;
    this.progressMap = progressMap;
    this.statusUserBtn = statusUserBtn;
  }

  public abstract void setStatus(@Nullable String status);

  @Nullable
  public String getStatus() {
    return mStatus;
  }

  public abstract void setColor(@Nullable Integer color);

  @Nullable
  public Integer getColor() {
    return mColor;
  }

  @NonNull
  public static FragmentHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. root may be null when not
    // attaching.
    return ViewDataBinding.<FragmentHomeContentBinding>inflateInternal(inflater, R.layout.fragment_home_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentHomeContentBinding>inflateInternal(inflater, R.layout.fragment_home_content, null, false, component);
  }

  public static FragmentHomeContentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast assumes the view comes from
    // fragment_home_content.
    return (FragmentHomeContentBinding)bind(component, view, R.layout.fragment_home_content);
  }
}
