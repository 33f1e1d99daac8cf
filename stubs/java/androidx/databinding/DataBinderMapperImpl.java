// What the databinding compiler would generate: DataBindingUtil creates this class by name, and
// it hands every lookup to the app's own mapper, which in turn collects the module mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ralsavex.zztong.DataBinderMapperImpl());
    }
}
