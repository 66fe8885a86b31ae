package androidx.databinding;

/**
 * The app's merged data binding mapper, as the data binding compiler generates it for the app: the
 * mappers of the app module and of the feature modules that have binding layouts (each brings the
 * mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.garmedex.frame.app.DataBinderMapperImpl());
        addMapper(new com.dranemex.module.picrestore.DataBinderMapperImpl());
        addMapper(new com.dranemex.module.calculator.DataBinderMapperImpl());
    }
}
