/*
 * Implements the API by handing back whatever ProgramEditView.createFragment() returns; the empty
 * @Inject constructor lets Dagger build it without dependencies.
 */
package com.garrorel.club.create_program_impl

import androidx.fragment.app.Fragment
import com.garrorel.club.create_program.CreateProgramFeatureApi
import com.garrorel.club.create_program_impl.ui.program_edit.ProgramEditView
import javax.inject.Inject

class CreateProgramFeatureApiImpl @Inject constructor() : CreateProgramFeatureApi{

    override fun getCreateProgramFragment(): Fragment {
        return ProgramEditView.createFragment()
    }
}
