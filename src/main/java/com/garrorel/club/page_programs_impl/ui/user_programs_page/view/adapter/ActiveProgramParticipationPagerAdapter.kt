/*
 * Feeds a ViewPager with one page per program participation. Each page is inflated fresh, bound to
 * its participation and removed again on destroy. Setting programParticipations calls
 * notifyDataSetChanged. getItemPosition returns POSITION_NONE, so the pager drops and rebuilds
 * every page rather than keeping old ones. onProgramClickListener must be assigned before any page
 * is instantiated, because every bound page uses it.
 */
package com.garrorel.club.page_programs_impl.ui.user_programs_page.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.garrorel.club.core.uikit.view.programs.UiKitProgramGraph
import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.core_ui.uikit_utils.setDescriptionWithStartAndFinishDates
import com.garrorel.club.page_programs_impl.R

import java.util.Calendar

import kotlin.properties.Delegates

import org.joda.time.DateTime

class ActiveProgramParticipationPagerAdapter : PagerAdapter() {

    var programParticipations: List<ProgramParticipation> by Delegates.observable(emptyList()) { _, _, _ -> notifyDataSetChanged() }

    lateinit var onProgramClickListener: View.OnClickListener

    override fun getCount(): Int = programParticipations.size

    /**
     * Each page is its own key object, because instantiateItem returns the inflated view itself.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context)
            .inflate(
                R.layout.page_programs_item_user_programs_active_program_participation,
                container,
                false
            )
        // Taking the position modulo the size maps any index into the list. With 3 items, position
        // 4 binds item 1.
        programParticipations
            .get(position % programParticipations.size)
            ?.let { bindItem(view, it) }
        // The page is added here and removed in destroyItem, so the container holds only live
        // pages.
        container.addView(view)
        return view
    }

    private fun bindItem(view: View, programParticipation: ProgramParticipation) {
        view.setOnClickListener(onProgramClickListener)

        val programGraph = view.findViewById<UiKitProgramGraph>(R.id.programGraph)
        programGraph.setTitle(programParticipation.program.name)
        programGraph.setDescriptionWithStartAndFinishDates(
            startDate = programParticipation.startDate.time,
            finishDate = programParticipation.finishDate.time
        )
        // Progress is shown only once the start day has arrived.
        programGraph.isProgressEnabled = programParticipation.startDate.isGraphEnabled()
        programGraph.graphProgress = programParticipation.progress

        // Only the first remark is shown. A null or empty list leaves the remark as the freshly
        // inflated layout has it.
        programParticipation.actualRemarks
            ?.takeIf { it.isNotEmpty() }
            ?.let { programGraph.setRemark(it.first().remark) }
    }

    /**
     * Both dates are cut to the start of their day, so a start later today still counts as
     * started. For example, a start at 18:00 today gives true at 09:00.
     */
    private fun Calendar.isGraphEnabled(): Boolean {
        val today = DateTime.now().withTimeAtStartOfDay()
        val startDate = DateTime(this).withTimeAtStartOfDay()
        return startDate <= today
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
