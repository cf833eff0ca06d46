/*
 * Backs a profile health screen with observable LiveData fields for sex, body measurements, daily
 * routine times, lifestyle and marked chronic diseases. On creation it starts collecting the
 * interactor's profile flow; each emission copies the non-null profile fields into the LiveData,
 * reloads the marked chronic diseases and switches the content state from progress to content.
 * Click handlers send one-shot events that ask the view to open a picker seeded with the current
 * or a default value. Picker callbacks set the matching LiveData right away and then send just
 * that one field to the interactor in a coroutine, as a lowercase enum name, an Int or a formatted
 * time string.
 */
package com.bramenia.page_profile_impl.ui.profile_health.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_entity.Lifestyle
import com.garrorel.club.core_entity.Sex
import com.garrorel.club.core_entity.chronic_diseases.ChronicDiseaseDetails
import com.garrorel.club.core_entity.profile.DailyRoutine
import com.garrorel.club.core_entity.profile.Profile
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.ChronicDiseasesInteractor
import com.garrorel.club.core_interactors.ProfileInteractor
import com.garrorel.club.core_ui.content.ContentState
import com.garrorel.club.core_ui.formatTime

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.util.Calendar

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The assisted SavedStateHandle comes through Factory.create, and the two interactors come from
 * the injection graph.
 */
class ProfileHealthViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val profileInteractor: ProfileInteractor,
    private val chronicDiseasesInteractor: ChronicDiseasesInteractor
) : BaseViewModel() {

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ProfileHealthViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ProfileHealthViewModel
    }

    val sexLiveData = MutableLiveData<Sex>()
    val weightLiveData = MutableLiveData<Int>()
    val ageLiveData = MutableLiveData<Int>()
    val heightLiveData = MutableLiveData<Int>()
    val wakeupLiveData = MutableLiveData<Calendar>()
    val breakfastLiveData = MutableLiveData<Calendar>()
    val lunchLiveData = MutableLiveData<Calendar>()
    val dinnerLiveData = MutableLiveData<Calendar>()
    val sleepLiveData = MutableLiveData<Calendar>()
    val lifestyleLiveData = MutableLiveData<Lifestyle>()

    /**
     * Starts as PROGRESS so the screen shows loading until the profile flow emits its first value.
     */
    val contentStateLiveData = MutableLiveData(ContentState.PROGRESS)

    val chronicDiseasesLiveData = MutableLiveData<List<ChronicDiseaseDetails>>()

    /**
     * These single-shot events ask the view to open a picker; the value carried is the picker's
     * starting selection.
     */
    val showSexValuePickerLiveData = SingleLiveEvent<Sex>()
    val showWeightValuePickerLiveData = SingleLiveEvent<Int>()
    val showAgeValuePickerLiveData = SingleLiveEvent<Int>()
    val showHeightValuePickerLiveData = SingleLiveEvent<Int>()
    val showTimePickerLiveData = SingleLiveEvent<TimePickerParams>()

    val callOnChangeDiseasesClickLiveData = SingleLiveEvent<List<ChronicDiseaseDetails>>()

    init {
        observeProfile()
    }

    /**
     * Each field is copied only when non-null, so a missing value leaves that LiveData with its
     * earlier value, or unset if none has arrived yet.
     */
    private fun setProfile(profile: Profile) {
        profile.sex?.let { sexLiveData.value = it }
        profile.weight?.let { weightLiveData.value = it }
        profile.age?.let { ageLiveData.value = it }
        profile.height?.let { heightLiveData.value = it }
        profile.wakeup?.let { wakeupLiveData.value = it }
        profile.breakfast?.let { breakfastLiveData.value = it }
        profile.lunch?.let { lunchLiveData.value = it }
        profile.dinner?.let { dinnerLiveData.value = it }
        profile.sleep?.let { sleepLiveData.value = it }
        profile.lifestyle?.let { lifestyleLiveData.value = it }
    }

    /**
     * launch needs a CoroutineScope receiver, so BaseViewModel supplies the scope that runs this
     * collection.
     */
    private fun observeProfile() {
        launch {
            profileInteractor.profileFlow.collect { profile ->
                setProfile(profile)
                // Runs on every profile emission, so this replaces any list set through
                // onChronicDiseasesChanged with the interactor's diseases whose marked flag is
                // true.
                chronicDiseasesLiveData.value = chronicDiseasesInteractor
                    .getChronicDiseases()
                    .filter { it.marked }
                contentStateLiveData.value = ContentState.CONTENT
            }
        }
    }

    fun onSexPicked(sex: Sex) {
        sexLiveData.value = sex
        // The LiveData is set before the save is launched, so the UI shows the new value without
        // waiting for it; for example Sex.MALE is sent as "male".
        updateProfile(sex = sex.name.toLowerCase())
    }

    fun onWeightPicked(weight: Int) {
        weightLiveData.value = weight
        updateProfile(weight = weight)
    }

    fun onAgePicked(age: Int) {
        ageLiveData.value = age
        updateProfile(age = age)
    }

    fun onHeightPicked(height: Int) {
        heightLiveData.value = height
        updateProfile(height = height)
    }

    /**
     * The picked Calendar is kept for display, and only its formatTime string is sent to the
     * profile update.
     */
    fun onTimePicked(dailyRoutine: DailyRoutine, calendar: Calendar) {
        when (dailyRoutine) {
            DailyRoutine.WAKEUP -> {
                wakeupLiveData.value = calendar
                updateProfile(wakeup = calendar.formatTime())
            }
            DailyRoutine.BREAKFAST -> {
                breakfastLiveData.value = calendar
                updateProfile(breakfast = calendar.formatTime())
            }
            DailyRoutine.LUNCH -> {
                lunchLiveData.value = calendar
                updateProfile(lunch = calendar.formatTime())
            }
            DailyRoutine.DINNER -> {
                dinnerLiveData.value = calendar
                updateProfile(dinner = calendar.formatTime())
            }
            DailyRoutine.SLEEP -> {
                sleepLiveData.value = calendar
                updateProfile(sleep = calendar.formatTime())
            }
        }
    }

    fun onSexClick() {
        // Falls back to Sex.MALE when no sex has been loaded or picked yet.
        showSexValuePickerLiveData.value = sexLiveData.value ?: Sex.MALE
    }

    fun onWeightClick() {
        // With no stored weight the picker opens at 60; age and height below fall back to 18 and
        // 170 in the same way.
        showWeightValuePickerLiveData.value = weightLiveData.value ?: WEIGHT_PICKER_DEFAULT_VALUE
    }

    fun onAgeClick() {
        showAgeValuePickerLiveData.value = ageLiveData.value ?: AGE_PICKER_DEFAULT_VALUE
    }

    fun onHeightClick() {
        showHeightValuePickerLiveData.value = heightLiveData.value ?: HEIGHT_PICKER_DEFAULT_VALUE
    }

    fun onWakeupClick() {
        // The calendar may be null when this time is not set yet; TimePickerParams allows that.
        showTimePickerLiveData.value = TimePickerParams(DailyRoutine.WAKEUP, wakeupLiveData.value)
    }

    fun onBreakfastClick() {
        showTimePickerLiveData.value = TimePickerParams(DailyRoutine.BREAKFAST, breakfastLiveData.value)
    }

    fun onLunchClick() {
        showTimePickerLiveData.value = TimePickerParams(DailyRoutine.LUNCH, lunchLiveData.value)
    }

    fun onDinnerClick() {
        showTimePickerLiveData.value = TimePickerParams(DailyRoutine.DINNER, dinnerLiveData.value)
    }

    fun onSleepClick() {
        showTimePickerLiveData.value = TimePickerParams(DailyRoutine.SLEEP, sleepLiveData.value)
    }

    /**
     * All three lifestyle handlers follow one pattern: set the LiveData, then send the lowercase
     * enum name, such as "sedentary".
     */
    fun onSedentaryChecked() {
        lifestyleLiveData.value = Lifestyle.SEDENTARY
        updateProfile(lifestyle = Lifestyle.SEDENTARY.name.toLowerCase())
    }

    fun onAgileChecked() {
        lifestyleLiveData.value = Lifestyle.AGILE
        updateProfile(lifestyle = Lifestyle.AGILE.name.toLowerCase())
    }

    fun onActiveChecked() {
        lifestyleLiveData.value = Lifestyle.ACTIVE
        updateProfile(lifestyle = Lifestyle.ACTIVE.name.toLowerCase())
    }

    /**
     * Each caller in this class sets exactly one argument, so a single update carries one value
     * and every other field goes to the interactor as null.
     */
    private fun updateProfile(
        age: Int? = null,
        breakfast: String? = null,
        dinner: String? = null,
        height: Int? = null,
        lifestyle: String? = null,
        lunch: String? = null,
        sex: String? = null,
        sleep: String? = null,
        wakeup: String? = null,
        weight: Int? = null
    ) {
        // The update is launched without awaiting, so a picker handler returns before the save
        // completes.
        launch {
            // The two leading parameters are passed explicitly as null; only the last one keeps its default
            profileInteractor.updateProfile(
                null,
                null,
                age,
                breakfast,
                dinner,
                height,
                lifestyle,
                lunch,
                sex,
                sleep,
                wakeup,
                weight
            )
        }
    }

    /**
     * Forwards the current list, which is null if the profile flow has not emitted yet.
     */
    fun onChangeDiseasesClick() {
        callOnChangeDiseasesClickLiveData.value = chronicDiseasesLiveData.value
    }

    /**
     * Only updates the displayed list; nothing is sent to either interactor here.
     */
    fun onChronicDiseasesChanged(diseases: List<ChronicDiseaseDetails>) {
        chronicDiseasesLiveData.value = diseases
    }

    /**
     * Tells the view which routine slot the chosen time belongs to, so onTimePicked can route the
     * result back to the matching LiveData.
     */
    data class TimePickerParams(
        val dailyRoutine: DailyRoutine,
        val calendar: Calendar?
    )

    /**
     * Starting values for the number pickers, used only when the matching LiveData has no value.
     */
    companion object {
        private const val WEIGHT_PICKER_DEFAULT_VALUE = 60
        private const val AGE_PICKER_DEFAULT_VALUE = 18
        private const val HEIGHT_PICKER_DEFAULT_VALUE = 170
    }
}
