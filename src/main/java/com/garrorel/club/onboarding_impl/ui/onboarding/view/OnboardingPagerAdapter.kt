/*
 * ViewPager adapter that inflates one page view per position from drawable and string resource
 * ids. Replacing the list refreshes the pager. Each inflated view is also returned as the page
 * key.
 */
package com.garrorel.club.onboarding_impl.ui.onboarding.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewpager.widget.PagerAdapter
import com.garrorel.club.onboarding_impl.R
import kotlinx.android.synthetic.main.onboarding_item_onboarding_page.view.*
import kotlin.properties.Delegates

class OnboardingPagerAdapter : PagerAdapter() {

    class Page(
        @DrawableRes val drawable: Int,
        @StringRes val header: Int,
        @StringRes val description: Int
    )

    /**
     * Any assignment calls notifyDataSetChanged, even when the new list is equal to the old one.
     */
    var pages: List<Page> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getCount(): Int = pages.size

    /**
     * The key is the view itself, so an equality check is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated with attachToRoot false, then added explicitly, because the pager expects the
        // view to be in the container.
        val page = LayoutInflater
                .from(container.context)
                .inflate(R.layout.onboarding_item_onboarding_page, container, false)
                .apply { bindItem(pages[position]) }

        container.addView(page)

        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is the view that was added in instantiateItem.
        container.removeView(`object` as View)
    }

    private fun View.bindItem(page: Page) {
        imageView.setImageResource(page.drawable)
        titleTextView.setText(page.header)
        subtitleTextView.setText(page.description)
    }
}
