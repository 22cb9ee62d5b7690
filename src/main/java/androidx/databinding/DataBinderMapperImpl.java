/*
 * Registering the app's mapper in the constructor lets DataBindingUtil resolve the app's binding
 * classes by layout id.
 */
package androidx.databinding;

/** Generated per app by the data binding compiler; hands on to the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.DataBinderMapperImpl());
    }
}
