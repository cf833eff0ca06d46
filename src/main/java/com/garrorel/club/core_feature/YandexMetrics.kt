/*
 * Sends analytics events through the YandexMetrica library. Each public method pairs one event
 * name with one parameter. sendEventAutomated then adds the installation serial number from
 * PreferencesManager, and sendEventWithOneLevel posts the report to the main thread 500 ms later.
 * Callers get nothing back and cannot tell whether the event was sent.
 */
package com.garrorel.club.core_feature

import android.os.Handler
import android.os.Looper
import com.garrorel.club.core_persistence.PreferencesManager
import com.yandex.metrica.YandexMetrica
import javax.inject.Inject

class YandexMetrics @Inject constructor(private val preferencesManager: PreferencesManager) {

    companion object {
        private const val SUCCESSFUL_LOGIN = "successful_loggin"
        private const val LIST_PROGRAM = "list_program"
        private const val PROGRAM_PAGE_START = "program_page_start"
        private const val TO_PAY = "to_pay"
        private const val PAY_LATER = "pay_later"
        private const val PROGRAM_FINISH = "programm_finish"
        private const val PROGRAM_CALENDAR = "program_calendar"
        private const val CATEGORY_ELEMENT = "category_element"

        /**
         * These are parameter keys, and INSTALLATION_ID is attached to every event.
         */
        private const val INSTALLATION_ID = "installationId"
        private const val LOGIN = "login"
        private const val PROGRAM_NAME = "program_name"
        private const val CATEGORY_NAME = "category_name"
        private const val PROGRAM_COST = "program_cost"
    }

    fun successfulLogin(login: String) =
        sendEventAutomated(SUCCESSFUL_LOGIN, LOGIN, login)

    fun categoryElement(categoryName: String) =
        sendEventAutomated(CATEGORY_ELEMENT, CATEGORY_NAME, categoryName)

    fun listProgram(programName: String) =
        sendEventAutomated(LIST_PROGRAM, PROGRAM_NAME, programName)

    fun programPageStart(programName: String) =
        sendEventAutomated(PROGRAM_PAGE_START, PROGRAM_NAME, programName)

    fun programCalendar(programName: String) =
        sendEventAutomated(PROGRAM_CALENDAR, PROGRAM_NAME, programName)

    fun toPay(programName: String) =
        sendEventAutomated(TO_PAY, PROGRAM_NAME, programName)

    fun payLater(programName: String) =
        sendEventAutomated(PAY_LATER, PROGRAM_NAME, programName)

    fun programFinish(programName: String) =
        sendEventAutomated(PROGRAM_FINISH, PROGRAM_NAME, programName)

    /**
     * mapOf keeps the last value for a duplicate key, so passing INSTALLATION_ID as paramName
     * would replace the serial number.
     */
    private fun <T> sendEventAutomated(
        eventName: String,
        paramName: String,
        paramVal: T
    ) {
        // The serial number is read now, on the caller's thread, not when the delayed report runs.
        sendEventWithOneLevel(
            eventName,
            mapOf(INSTALLATION_ID to preferencesManager.serialNumber, paramName to paramVal)
        )
    }

    private fun sendEventWithOneLevel(eventName: String, eventValue: Map<String, Any?>) {
        // A Handler on the main looper lets any thread call this, and reports run in posting order
        // after the delay.
        Handler(Looper.getMainLooper()).postDelayed({
            // An exception from reportEvent is discarded here so it cannot reach the main looper,
            // and that event is lost.
            try {
                YandexMetrica.reportEvent(eventName, eventValue)
            } catch (ignored: Exception) {
            }
        }, 500)
    }

}
