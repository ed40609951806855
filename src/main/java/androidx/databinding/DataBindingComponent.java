package androidx.databinding;

/**
 * The app's binding component: it would give the instance binding adapters that the layouts use;
 * the app's layouts use only static adapters, so it has no members.
 */
public interface DataBindingComponent {
}
