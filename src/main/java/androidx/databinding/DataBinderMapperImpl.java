package androidx.databinding;

/** The mapper DataBindingUtil instantiates; the data binding compiler would generate it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Registers the app's own generated mapper, so layout lookups go through it via this
        // merged mapper.
        addMapper(new app.binding.DataBinderMapperImpl());
    }
}
