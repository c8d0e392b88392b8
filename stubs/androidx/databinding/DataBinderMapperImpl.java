// Stands in for androidx.databinding.DataBinderMapperImpl, the root mapper that the Data Binding compiler
// generates for the app and that DataBindingUtil (databinding-runtime) instantiates. It merges the app
// module's mapper, which in turn lists the mappers of the library modules (collectDependencies).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.application.zomato.DataBinderMapperImpl());
    }
}
