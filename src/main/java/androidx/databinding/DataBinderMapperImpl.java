package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it hands every layout of the app to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Every layout lookup is handed to the mapper generated for the app package.
    addMapper(new com.peltanix.science.DataBinderMapperImpl());
  }
}
