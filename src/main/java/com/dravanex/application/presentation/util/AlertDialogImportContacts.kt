package com.dravanex.application.presentation.util

import android.accounts.AccountManager
import android.content.Context
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.Toast
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dravanex.application.R
import com.dravanex.application.di.ApplicationScope
import com.dravanex.application.domain.usecase.api.ImportContactsUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Класс отвечает за отображение диалогового окна для импорта контактов.
 * Этот класс предоставляет метод для отображения диалогового окна,
 * позволяющего пользователю выбрать источник контактов и выполнить их импорт.
 */
@ApplicationScope
class AlertDialogImportContacts @Inject constructor(
    private val importContactsUseCase: ImportContactsUseCase
) {

    /**
     * Показывает диалоговое окно для импорта контактов.
     *
     * Этот метод создает и отображает диалоговое окно, позволяющее пользователю
     * выбрать источник контактов из списка доступных вариантов и импортировать их.
     *
     * @param context Контекст приложения или активности.
     * @param cookies Строка cookies, передаваемая в use case импорта.
     * @param onImportComplete Лямбда-функция, которая будет вызвана после успешного импорта.
     *        Принимает один целочисленный параметр - количество импортированных контактов.
     */
    fun showImportContactsDialog(
        context: Context,
        cookies: String,
        onImportComplete: (Int) -> Unit
    ) {
        // Создание и получение разметки диалогового окна из XML файла
        val dialogLayout = LayoutInflater.from(context).inflate(R.layout.import_contacts_dialog, null)

        // Инициализация UI элементов диалогового окна
        val spinner = dialogLayout.findViewById<Spinner>(R.id.contactSpinner)
        val btnYes = dialogLayout.findViewById<MaterialButton>(R.id.btnYes)
        val btnNo = dialogLayout.findViewById<MaterialButton>(R.id.btnNo)
        val progressBar = dialogLayout.findViewById<ProgressBar>(R.id.progressBar)

        // Получение списка доступных источников контактов
        val options = getAvailableContactSources(context)

        // Настройка адаптера для спиннера с доступными источниками контактов
        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, options)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter

        // Создание и настройка диалогового окна
        val materialDialog = MaterialAlertDialogBuilder(context)
            .setView(dialogLayout)
            .create()

        // Установка слушателя для кнопки "Да"
        btnYes.setOnClickListener {
            // Отключение UI элементов на время импорта
            btnYes.isEnabled = false
            btnNo.isEnabled = false
            spinner.isEnabled = false
            progressBar.visibility = View.VISIBLE

            // Получение выбранного источника контактов
            val selectedItem = spinner.selectedItem.toString()

            // Запуск импорта контактов в фоновом потоке
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Вызов use case для импорта контактов
                    val count = importContactsUseCase.invoke(cookies, selectedItem)
                    // Возврат в главный поток для обновления UI
                    CoroutineScope(Dispatchers.Main).launch {
                        Toast.makeText(context, "Успешно импортировано контактов: $count", Toast.LENGTH_LONG).show()
                        // The caller is notified before the dialog is dismissed.
                        onImportComplete(count)
                        materialDialog.dismiss()
                    }
                } catch (e: Exception) {
                    // Обработка ошибки и обновление UI в случае неудачи
                    CoroutineScope(Dispatchers.Main).launch {
                        // e.message can be null, in which case the text shows "null".
                        Toast.makeText(context, "Ошибка при импорте: ${e.message}", Toast.LENGTH_LONG).show()
                        // Controls are restored so the user can retry, possibly with another
                        // source.
                        btnYes.isEnabled = true
                        btnNo.isEnabled = true
                        spinner.isEnabled = true
                        progressBar.visibility = View.GONE
                    }
                }
            }
        }

        // Установка слушателя для кнопки "Нет"
        btnNo.setOnClickListener {
            materialDialog.dismiss()
        }

        // Отображение диалогового окна
        materialDialog.show()
    }

    /**
     * Получает список доступных источников контактов.
     *
     * Этот метод проверяет наличие различных источников контактов на устройстве
     * и возвращает список доступных опций.
     *
     * @param context Контекст приложения или активности.
     * @return Список строк, представляющих доступные источники контактов.
     */
    private fun getAvailableContactSources(context: Context): List<String> {
        // Order matters: the first entry is the spinner's default selection, and the file option
        // is always last.
        val sources = mutableListOf<String>()

        // Телефонная книга всегда доступна
        sources.add("Телефонная книга")

        // Проверка наличия аккаунта Google
        val accountManager = AccountManager.get(context)
        val accounts = accountManager.accounts
        // Only accounts of type "com.google" that are visible to this app count. An empty account
        // list hides the option.
        if (accounts.any { it.type == "com.google" }) {
            sources.add("Google Contacts")
        }

        // Проверка готовности SIM-карты
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // An absent, locked or not-yet-ready SIM hides this option.
        if (telephonyManager.simState == TelephonyManager.SIM_STATE_READY) {
            sources.add("SIM-карта")
        }

        // Добавление опции импорта из файла
        sources.add("Файл")

        return sources
    }
}
