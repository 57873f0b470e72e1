package com.dravanex.application.common

import android.telephony.PhoneNumberUtils
import android.util.Log

/**
 * Нормализация и сопоставление номеров телефонов (E.164 + допуск по 10 цифрам).
 */
object PhoneNumberMatcher {

    private const val TAG = "PhoneMatcher"

    /**
     * Приводит номер к формату +[цифры]; 10-значные номера и номера на 8 считаются российскими (+7).
     * Примеры: "+7 999 999-99-99" → "+79999999999", "89991234567" → "+79991234567".
     */
    fun normalize(phone: String?): String? {
        if (phone == null || phone.isBlank()) return null

        // Убираем все символы кроме + и цифр
        val digitsAndPlus = phone.trim().replace(Regex("[^+\\d]"), "")
        if (digitsAndPlus.isEmpty()) return null

        // Считаем только цифры
        val digitsOnly = digitsAndPlus.filter { it.isDigit() }
        if (digitsOnly.isEmpty()) return null

        // Branch order matters: a leading "+" wins, so "+8..." keeps its 8. Otherwise 11 digits
        // starting with 8 become +7, and any 10 digits get +7 ("9991234567" → "+79991234567").
        val result = when {
            digitsAndPlus.startsWith("+") -> {
                if (digitsOnly.startsWith("7") && digitsOnly.length == 11) {
                    "+7" + digitsOnly.substring(1)
                } else {
                    "+$digitsOnly"
                }
            }
            digitsOnly.startsWith("8") && digitsOnly.length == 11 -> {
                "+7" + digitsOnly.substring(1)
            }
            digitsOnly.length == 10 -> {
                "+7$digitsOnly"
            }
            digitsOnly.startsWith("7") && digitsOnly.length == 11 -> {
                "+7" + digitsOnly.substring(1)
            }
            else -> {
                "+$digitsOnly"
            }
        }

        Log.d(TAG, "normalize('$phone') → '$result'")
        return result
    }

    /**
     * Проверяет совпадение двух номеров.
     * 1. Точное совпадение нормализованных форматов.
     * 2. Fallback: PhoneNumberUtils.compare.
     * 3. Fallback: сравнение по последним 10 цифрам.
     */
    fun matches(first: String?, second: String?): Boolean {
        val norm1 = normalize(first)
        val norm2 = normalize(second)

        // A null or blank number never matches, not even another null.
        if (norm1.isNullOrBlank() || norm2.isNullOrBlank()) return false

        // 1. Точное совпадение
        if (norm1 == norm2) return true

        // 2. Fallback: PhoneNumberUtils
        if (PhoneNumberUtils.compare(norm1, norm2)) {
            return true
        }

        // 3. Fallback: по последним 10 цифрам
        val last10_1 = norm1.filter { it.isDigit() }.takeLast(10)
        val last10_2 = norm2.filter { it.isDigit() }.takeLast(10)
        // The length check stops numbers shorter than 10 digits from matching through this step.
        if (last10_1 == last10_2 && last10_1.length == 10) {
            return true
        }

        return false
    }
}
