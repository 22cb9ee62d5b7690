/*
 * Builds the clock catalogue once, when the view model is created: six analog faces and three
 * lists of empty placeholder objects whose only content is their length. Each face points at a
 * matching set of numbered dial and hand drawables. All four lists are mutable and exposed as
 * vars, so callers can read, extend or replace them.
 */
package app.clock

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import java.util.ArrayList

class ClockViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * List order follows the add calls below, so face n sits at index n - 1.
     */
    var newClocks : ArrayList<ClockFace>  = arrayListOf()
    var charging : ArrayList<Any> = arrayListOf()
    var picture : ArrayList<Any> = arrayListOf()
    var d3Clocks : ArrayList<Any> = arrayListOf()

    init {

        // Each face gets all four drawable IDs from the same numbered set; for example, face 3
        // uses d_analog_3, h_analog_3, m_analog_3 and s_analog_3.
        val clockFace1 = ClockFace()
        clockFace1.dial = R.drawable.d_analog_1
        clockFace1.hourHand = R.drawable.h_analog_1
        clockFace1.minuteHand = R.drawable.m_analog_1
        clockFace1.secondHand = R.drawable.s_analog_1

        val clockFace2 = ClockFace()
        clockFace2.dial = R.drawable.d_analog_2
        clockFace2.hourHand = R.drawable.h_analog_2
        clockFace2.minuteHand = R.drawable.m_analog_2
        clockFace2.secondHand = R.drawable.s_analog_2


        val clockFace3 = ClockFace()
        clockFace3.dial = R.drawable.d_analog_3
        clockFace3.hourHand = R.drawable.h_analog_3
        clockFace3.minuteHand = R.drawable.m_analog_3
        clockFace3.secondHand = R.drawable.s_analog_3

        val clockFace4 = ClockFace()
        clockFace4.dial = R.drawable.d_analog_4
        clockFace4.hourHand = R.drawable.h_analog_4
        clockFace4.minuteHand = R.drawable.m_analog_4
        clockFace4.secondHand = R.drawable.s_analog_4

        val clockFace5 = ClockFace()
        clockFace5.dial = R.drawable.d_analog_5
        clockFace5.hourHand = R.drawable.h_analog_5
        clockFace5.minuteHand = R.drawable.m_analog_5
        clockFace5.secondHand = R.drawable.s_analog_5

        val clockFace6 = ClockFace()
        clockFace6.dial = R.drawable.d_analog_6
        clockFace6.hourHand = R.drawable.h_analog_6
        clockFace6.minuteHand = R.drawable.m_analog_6
        clockFace6.secondHand = R.drawable.s_analog_6

        newClocks.add(clockFace1)
        newClocks.add(clockFace2)
        newClocks.add(clockFace3)
        newClocks.add(clockFace4)
        newClocks.add(clockFace5)
        newClocks.add(clockFace6)
        

        // Twelve bare Any instances carry no data, so picture.size, here 12, is the only usable
        // information.
        picture.add(Any())
        picture.add(Any())
        picture.add(Any())
        picture.add(Any())
        picture.add(Any())
        picture.add(Any())
        picture.add(Any())
        picture.add(Any())
        picture.add(Any())
        picture.add(Any())
        picture.add(Any())
        picture.add(Any())


        // Six entries give charging a size of 6, and d3Clocks below is filled the same way.
        charging.add(Any())
        charging.add(Any())
        charging.add(Any())
        charging.add(Any())
        charging.add(Any())
        charging.add(Any())


        d3Clocks.add(Any())
        d3Clocks.add(Any())
        d3Clocks.add(Any())
        d3Clocks.add(Any())
        d3Clocks.add(Any())
        d3Clocks.add(Any())

    }

}
