/*
 * Declares the typed view fields and the two bindable variables that both orientation bindings of
 * the camera invoice layout share. Subclasses pass every view to the constructor. The setters stay
 * abstract so each subclass records its own dirty bits and requests a rebind, while the getters
 * just read mTitles and mDesc. The static inflate and bind methods go through ViewDataBinding with
 * R.layout.activity_camera_factura. Because the mapper picks the concrete subclass from the root
 * tag, callers get whichever orientation was inflated.
 */
package roble.mediprocesos.com.roblered.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brarevan.roblered.view.Datas;
import com.brarevan.roblered.view.StepDatas;

import roble.mediprocesos.com.roblered.R;

/**
 * Base binding for the camera-invoice layout, with one view field per id-mapped view of either
 * orientation (a view missing from one orientation is null there) and the bindable titles and desc.
 */
public abstract class ActivityCameraFacturaBinding extends ViewDataBinding {
  @NonNull
  public final TextView alertStep;

  @NonNull
  public final ContentLoadingProgressBar backLoad;

  @NonNull
  public final ImageButton btnExitCamera;

  /**
   * Typed here as Button, while the Activity extension property for the same id is a TextView.
   * Both reach the same view.
   */
  @NonNull
  public final Button btnFinalizedFactura;

  @NonNull
  public final Button btnHeader;

  @NonNull
  public final Button btnPicture;

  @NonNull
  public final Button btnUploadFact;

  @NonNull
  public final ImageButton cameraCaptureButton;

  @NonNull
  public final ImageButton cameraTorchButton;

  @NonNull
  public final TextView descStep;

  @NonNull
  public final LinearLayout layoutChoice;

  @NonNull
  public final RelativeLayout layoutPreview;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * The portrait subclass passes null here and for txtProcedureFactura, so code that may run in
   * portrait has to check these two before using them.
   */
  @NonNull
  public final TextureView textureViewFactura;

  @NonNull
  public final TextView txtProcedureFactura;

  @NonNull
  public final TextView txtTitleChoice;

  /**
   * Read by the portrait subclass's executeBindings for the picture and upload button labels. It
   * is changed only through setTitles.
   */
  @Bindable
  protected Datas mTitles;

  /**
   * Read by the portrait subclass's executeBindings for the step description and warning texts. It
   * is changed only through setDesc.
   */
  @Bindable
  protected StepDatas mDesc;

  /**
   * _localFieldCount is the number of observable fields the binding watches. The portrait subclass
   * passes 0, because it observes neither variable for changes.
   */
  protected ActivityCameraFacturaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alertStep, ContentLoadingProgressBar backLoad, ImageButton btnExitCamera,
      Button btnFinalizedFactura, Button btnHeader, Button btnPicture, Button btnUploadFact,
      ImageButton cameraCaptureButton, ImageButton cameraTorchButton, TextView descStep,
      LinearLayout layoutChoice, RelativeLayout layoutPreview, RelativeLayout mainContent,
      PreviewView previewView, RelativeLayout rlHeader, TextureView textureViewFactura,
      TextView txtProcedureFactura, TextView txtTitleChoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertStep = alertStep;
    this.backLoad = backLoad;
    this.btnExitCamera = btnExitCamera;
    this.btnFinalizedFactura = btnFinalizedFactura;
    this.btnHeader = btnHeader;
    this.btnPicture = btnPicture;
    this.btnUploadFact = btnUploadFact;
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraTorchButton = cameraTorchButton;
    this.descStep = descStep;
    this.layoutChoice = layoutChoice;
    this.layoutPreview = layoutPreview;
    this.mainContent = mainContent;
    this.previewView = previewView;
    this.rlHeader = rlHeader;
    this.textureViewFactura = textureViewFactura;
    this.txtProcedureFactura = txtProcedureFactura;
    this.txtTitleChoice = txtTitleChoice;
  }

  /**
   * The portrait implementation stores the value, sets its dirty bit and requests a rebind. The
   * labels change on the next executeBindings, not during this call.
   */
  public abstract void setTitles(@Nullable Datas titles);

  @Nullable
  public Datas getTitles() {
    return mTitles;
  }

  public abstract void setDesc(@Nullable StepDatas desc);

  @Nullable
  public StepDatas getDesc() {
    return mDesc;
  }

  /**
   * Uses the default DataBindingComponent. The class of the returned binding depends on which
   * layout variant the current configuration inflates.
   */
  @NonNull
  public static ActivityCameraFacturaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraFacturaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies the layout parameters, and the view is not
    // added to it.
    return ViewDataBinding.<ActivityCameraFacturaBinding>inflateInternal(inflater, R.layout.activity_camera_factura, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraFacturaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraFacturaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes from XML take effect only once the view
    // is added to a parent.
    return ViewDataBinding.<ActivityCameraFacturaBinding>inflateInternal(inflater, R.layout.activity_camera_factura, null, false, component);
  }

  public static ActivityCameraFacturaBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraFacturaBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already exists. The mapper reads its root tag, so a view with a missing or
    // unknown tag makes getDataBinder throw.
    return (ActivityCameraFacturaBinding)bind(component, view, R.layout.activity_camera_factura);
  }
}
