package androidx.databinding;

/** Normally generated: DataBindingUtil instantiates this class; it merges the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.evberio.fitsw.DataBinderMapperImpl());
    }
}
