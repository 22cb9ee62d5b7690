/*
 * Pages through four intro images for a classic ViewPager. instantiateItem inflates a page, loads
 * its image, adds it to the container and returns the page view as the page's key. destroyItem and
 * isViewFromObject treat that key as the same ConstraintLayout.
 */
package adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

class IntroPagerAdapter(private val context: Context) : PagerAdapter() {

    private val imageList = intArrayOf(
        R.drawable.intro_img_one,
        R.drawable.intro_img_two,
        R.drawable.intro_img_three,
        R.drawable.intro_img_four
    )

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast assumes intro_layout's root is a ConstraintLayout; any other root type throws
        // ClassCastException here and in isViewFromObject.
        container.removeView(`object` as ConstraintLayout)
    }

    override fun getCount(): Int {
        return imageList.size
    }

    @SuppressLint("InflateParams")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View? = inflater.inflate(R.layout.intro_layout, container, false)
        val image = view?.findViewById<ImageView>(R.id.sliderImage)
        image?.let {
            AppUtils.loadImageInto(it, imageList[position])
        }
        container.addView(view)
        // The page view is itself the key, so isViewFromObject can pair them by identity.
        return view ?: super.instantiateItem(container, position)
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view === o as ConstraintLayout
    }
}
