/*
 * Integer ids of the bindable variables. Bindings pass them to setVariable and
 * notifyPropertyChanged, and the mapper uses them as keys of its name table. _all at 0 stands for
 * every property at once.
 */
package roble.mediprocesos.com.roblered;

/**
 * Ids of the bindable variables of the app's layouts, as the binding classes' setVariable reads them.
 */
public class BR {
  public static final int _all = 0;

  public static final int color = 1;

  public static final int desc = 2;

  public static final int status = 3;

  public static final int titles = 4;
}
