package androidx.databinding;

/**
 * Generated per app by the data binding compiler; hands on to the app's own mapper. The app's
 * mapper is named, not referenced, so this class builds while some of the app's bindings do not
 * yet; MergedDataBinderMapper loads it on first use.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.DataBinderMapperImpl");
    }
}
