package com.garrorel.club.core.uikit.view

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.View
import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRowCluster

/**
 * Every constructor inflates uikit_health_assistant_block into this view. The setters look
 * children up by id on each call, so the layout must provide each id with the expected type, or
 * the call throws.
 */
class UiKitHealthAssistantBlock : UiKitTableRowCluster {

    /**
     * @see View.View(Context context)
     */
    constructor(context: Context) : super(context) {
        // Passing this as the root attaches the inflated layout as children of this view.
        inflate(context, R.layout.uikit_health_assistant_block, this)
    }

    /**
     * @see View.View(Context context, AttributeSet attrs)
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.uikit_health_assistant_block, this)
    }

    /**
     * @see View.View(Context context, AttributeSet attrs, int defStyleAttr)
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.uikit_health_assistant_block, this)
    }

    /**
     * Устанавливает заголовок в блоке Помощник
     *
     * @param [title] заголовок
     */
    fun setTitle(title: String) {
        // Title and text both go to the same table row.
        findViewById<UiKitTableRow>(R.id.healthAssistantTableRow).title = title
    }

    /**
     * Устанавливает наполнение блока Помощник
     *
     * @param [text] текст
     */
    fun setText(text: Spannable) {
        findViewById<UiKitTableRow>(R.id.healthAssistantTableRow).text = text
    }

    /**
     * Устанавливает номер телефона блока Помощник
     *
     * @param [phone] номер телефона
     */
    fun setPhone(phone: String) {
        // This and every listener and visibility setter below forward to the same contact view,
        // found again on each call.
        findViewById<UiKitContactView>(R.id.healthAssistantContactsTableRow).setPhone(phone)
    }

    /**
     * Устанавливает слушатель для нажатий по иконке
     *
     * @param [onClickListener] слушатель для нажатий по иконке
     */
    fun setOnPhoneClickListener(onClickListener: OnClickListener) {
        findViewById<UiKitContactView>(R.id.healthAssistantContactsTableRow)
            .setOnPhoneClickListener(onClickListener)
    }

    /**
     * Устанавливает слушатель для нажатий по иконке
     *
     * @param [onClickListener] слушатель для нажатий по иконке
     */
    fun setOnTelegramClickListener(onClickListener: OnClickListener) {
        findViewById<UiKitContactView>(R.id.healthAssistantContactsTableRow)
            .setOnTelegramClickListener(onClickListener)
    }

    /**
     * Устанавливает слушатель для нажатий по иконке
     *
     * @param [onClickListener] слушатель для нажатий по иконке
     */
    fun setOnWhatsappClickListener(onClickListener: OnClickListener) {
        findViewById<UiKitContactView>(R.id.healthAssistantContactsTableRow)
            .setOnWhatsappClickListener(onClickListener)
    }

    /**
     * Устанавливает слушатель для нажатий по иконке
     *
     * @param [onClickListener] слушатель для нажатий по иконке
     */
    fun setOnViberClickListener(onClickListener: OnClickListener) {
        findViewById<UiKitContactView>(R.id.healthAssistantContactsTableRow)
            .setOnViberClickListener(onClickListener)
    }

    /**
     * Устанавливает слушатель для нажатий по иконке
     *
     * @param [onClickListener] слушатель для нажатий по иконке
     */
    fun setOnSkypeClickListener(onClickListener: OnClickListener) {
        findViewById<UiKitContactView>(R.id.healthAssistantContactsTableRow)
            .setOnSkypeClickListener(onClickListener)
    }


    /**
     * Задает видимость иконки Skype
     *
     * @param [isVisible] видимость иконки Skype
     */
    fun setSkypeVisibility(isVisible: Boolean) {
        findViewById<UiKitContactView>(R.id.healthAssistantContactsTableRow)
            .setSkypeVisibility(isVisible)
    }

    /**
     * Задает видимость иконки Whatsapp
     *
     * @param [isVisible] видимость иконки Whatsapp
     */
    fun setWhatsappVisibility(isVisible: Boolean) {
        findViewById<UiKitContactView>(R.id.healthAssistantContactsTableRow)
            .setWhatsappVisibility(isVisible)
    }

    /**
     * Задает видимость иконки Telegram
     *
     * @param [isVisible] видимость иконки Telegram
     */
    fun setTelegramVisibility(isVisible: Boolean) {
        findViewById<UiKitContactView>(R.id.healthAssistantContactsTableRow)
            .setTelegramVisibility(isVisible)
    }

    /**
     * Задает видимость иконки Viber
     *
     * @param [isVisible] видимость иконки Viber
     */
    fun setViberVisibility(isVisible: Boolean) {
        findViewById<UiKitContactView>(R.id.healthAssistantContactsTableRow)
            .setViberVisibility(isVisible)
    }

    /**
     * Задает видимость иконки телефона
     *
     * @param [isVisible] видимость иконки телефона
     */
    fun setPhoneVisibility(isVisible: Boolean) {
        findViewById<UiKitContactView>(R.id.healthAssistantContactsTableRow)
            .setPhoneVisibility(isVisible)
    }

    /**
     * Скрывает или показывает блок контактов вместе с разделителем
     *
     * @param [isGone] скрыть ли блок контактов
     */
    fun setContactGone(isGone: Boolean) {
        // The divider is looked up inside the container and toggled together with the contacts
        // row, so no divider remains without contacts below it. Passing false always makes both
        // VISIBLE, whatever their earlier visibility was.
        val container: UiKitTableRowCluster = findViewById(R.id.container)
        container.findViewById<UiKitDivider>(R.id.divider).visibility = if (isGone) GONE else VISIBLE
        findViewById<UiKitContactView>(R.id.healthAssistantContactsTableRow).visibility =
            if (isGone) GONE else VISIBLE
    }
}
