/*
 * Gives data binding the app's generated mapper, which the constructor registers through
 * addMapper.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: merges the app's mapper (and the mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new roble.mediprocesos.com.roblered.DataBinderMapperImpl());
  }
}
