package androidx.databinding;

/**
 * The mapper DataBindingUtil creates at class load, as the data-binding compiler would generate
 * it: it merges the app's mapper (and, through it, the library adapters' one).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.study.yixiuyigou.DataBinderMapperImpl());
  }
}
