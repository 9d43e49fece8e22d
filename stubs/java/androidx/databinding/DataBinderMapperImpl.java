// Stand-in for androidx.databinding.DataBinderMapperImpl, the class the data-binding build step generates
// into each app: it registers the app module's mapper (com.ai.photoart.fx.DataBinderMapperImpl).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ai.photoart.fx.DataBinderMapperImpl());
    }
}
