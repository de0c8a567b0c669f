// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler generates
// in each app: merges the app's mapper, com.jaltelin.DataBinderMapperImpl, and its dependencies.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.jaltelin.DataBinderMapperImpl");
    }
}
