/*
 * Drives the offline contacts screen: it locks the bottom navigation bar to the contacts tab,
 * styles the toolbar menu and handles its actions. Dependencies are injected in onAttach, and both
 * lazy view models need that to happen first. A cookie string is read once when the view is
 * created, and the import-contacts path depends on it. That path checks the READ_CONTACTS
 * permission, then the cookies, and hands off to the injected dialog; when the import completes,
 * the web view model reloads contacts. A Success emitted by the network state flow opens an
 * online-mode dialog, and the dialogShown flag, shared with the menu handlers, guards that dialog
 * against stacking.
 */
package com.dravanex.application.presentation.offline

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.dravanex.application.R
import com.dravanex.application.common.Resource
import com.dravanex.application.databinding.FragmentOfflineBinding
import com.dravanex.application.presentation.app.App
import com.dravanex.application.presentation.factory.ViewModelFactory
import com.dravanex.application.presentation.util.AlertDialogImportContacts
import com.dravanex.application.presentation.util.AlertDialogNetwork
import com.dravanex.application.presentation.util.CookieManagerCust
import com.dravanex.application.presentation.webView.WebViewViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

// Контакты
class OfflineFragment : Fragment() {

    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView,
     * so the fragment holds no views between those calls.
     */
    private var _binding: FragmentOfflineBinding? = null

    /**
     * Filled by the component in onAttach. It must be set before either lazy view model below is
     * first read, otherwise the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first read, which happens in setupNetworkObserver, and scoped to this fragment
     * through ViewModelProvider.
     */
    private val viewModel: OfflineViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[OfflineViewModel::class.java]
    }

    /**
     * Read only in the import-complete callback, where it reloads contacts using the same cookie
     * string that the import used.
     */
    private val viewModelWebView: WebViewViewModel by lazy{
        ViewModelProvider(this, viewModelFactory)[WebViewViewModel::class.java]
    }

    /**
     * Snapshot taken once in onViewCreated. Both menu handlers read this value instead of asking
     * the cookie manager again, so cookies set later are not seen until the view is recreated.
     */
    private var cookiesFragment: String = ""

    /**
     * Injected together with the factory in onAttach; showImportDialog delegates the import UI and
     * its completion callback to it.
     */
    @Inject lateinit var alertDialogImportContacts: AlertDialogImportContacts

    /**
     * Non-null accessor: reading it before onCreateView or after onDestroyView throws a
     * RuntimeException instead of returning null.
     */
    private val binding get() = _binding ?: throw RuntimeException("FragmentOfflineBinding == null")

    override fun onAttach(context: Context) {
        // Injection runs right after super so that the lateinit fields are ready before any
        // lifecycle step that follows; the cast throws ClassCastException if the application class
        // is not App.
        super.onAttach(context)
        (context.applicationContext as App).component.inject(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentOfflineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    // Used only to read cookies further down; the instance is not kept.
    val cm = CookieManagerCust(requireContext())
        // Started here so that the collection is bound to the view lifecycle, which begins at this
        // point.
        setupNetworkObserver()
        // Runs before the selection listener and selectedItemId are set; it disables every tab
        // except contacts.
        setDimmedIconsExceptContacts()

        // Устанавливаем обработчик выбора элементов
        binding.bottomNavigationView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                // Returning true keeps contacts selected. Returning false for any other item
                // leaves the selection unchanged, so the bar cannot leave this tab.
                R.id.nav_contacts -> {
                    // Остаёмся на текущем экране — ничего не делаем
                    true
                }

                else -> false // Блокируем переход на другие вкладки
            }
        }

        // Оставаемся на вкладке "КОНТАКТЫ"
        if (savedInstanceState == null) {
            // Set only on first creation; after a restore, the view restores its own selected
            // item.
            binding.bottomNavigationView.selectedItemId = R.id.nav_contacts
        }

        // Получаем cookies из CookieManager
        cookiesFragment = cm.getCookies()
        // Logs only whether cookies exist, never their value.
        Log.d("OfflineFragment", "Initial cookies present: ${cookiesFragment.isNotEmpty()}")

        // Раскрашиваем текст "Выход" в красный
        val toolbar = requireActivity().findViewById<MaterialToolbar>(R.id.topAppBar)
        // findItem returns null if the toolbar menu lacks the exit item, and the title read below
        // would then throw.
        val menuItem = toolbar.menu.findItem(R.id.exit)
        val title = menuItem.title
        // The span covers the whole title from 0 to length; for example, a five-character title
        // gets red over 0..5.
        val spannable = SpannableString(title)
        spannable.setSpan(
            ForegroundColorSpan(Color.RED),
            0,
            spannable.length,
            0
        )
        menuItem.title = spannable
        // Устанавливаем слушатель выбора пунктов меню
        toolbar.setOnMenuItemClickListener { menuItem ->
            when(menuItem.itemId) {
                // Opens the confirmation dialog only while dialogShown is false; Yes clears the
                // flag and navigates to the web view destination, and No only clears the flag.
                R.id.online_offline_mode -> {
                    if (!dialogShown) {
                        dialogShown = true
                        AlertDialogNetwork.showOnlineModeDialog(
                            context = requireContext(),
                            title = "Перейти ли в онлайн-режим?",
                            onYes = {
                                dialogShown = false
                                findNavController().navigate(R.id.webViewFragment)
                            },
                            onNo = {
                                dialogShown = false
                            }
                        )
                    }
                    dialogShown = false
                    true
                }
                // The order is permission first, then cookies. Without permission it only requests
                // it, and ActivityCompat delivers the result to the activity's callback.
                R.id.import_contacts -> {
                    if (!importDialogShown) {
                        importDialogShown = true
                        val cookies = cookiesFragment // Используем сохранённые cookies, можно передавать в другие методы
                        Log.d(
                            "OfflineFragment", "Import contacts clicked, cookies present: ${cookies.isNotEmpty()}"
                        ) // Логируем наличие cookies для проверки

                        // Функция для показов диалогового меню
                        if (hasContactPermission()) {
                            // Empty cookies show a short toast instead of the dialog;
                            // showImportDialog repeats this check on its own.
                            if (cookies.isNotEmpty()) {
                                // Если cookies получены, можем использовать их для дальнейших действий
                                showImportDialog(cookies)
                            } else {
                                Toast.makeText(
                                    requireContext(), "Cookies not available", Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            requestContactPermission()
                        }
                    }
                    importDialogShown = false
                    true
                }
                // Each of these items only shows a toast with its label and returns true, which
                // consumes the click.
                R.id.account_name -> {
                    showToast("Имя аккаунта")
                    true
                }
                R.id.subscribe -> {
                    showToast("Подписка")
                    true
                }
                R.id.reminder_time -> {
                    showToast("Время напоминания")
                    true
                }
                R.id.setting_up_milestone_events -> {
                    showToast("Настройка знаменательных событий")
                    true
                }
                R.id.exit -> {
                    showToast("Выход")
                    true
                }

                else -> {false}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the view hierarchy while the fragment instance may
        // live on in the back stack.
        _binding = null
    }

    private fun setupNetworkObserver() {
        // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts each time the view returns to STARTED,
            // so values emitted to a new collector are handled again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.networkState.collect { state ->
                    // Проверяем, что фрагмент прикреплен к активности
                    if (!isAdded) return@collect

                    // Only Resource.Success triggers the dialog; every other state is ignored, so
                    // losing the connection does not close an open dialog.
                    when (state) {
                        is Resource.Success -> {
                            // Обработка успешного подключения
                            handleNetworkState()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    // При запуске окна вкладка контакты выбрана, она доступна, остальные не выбраны и недоступны
    // Настройка отображения иконок
    private fun setDimmedIconsExceptContacts() {
        // Items are found by id. A missing id yields null, and the property writes below would
        // throw.
        val menu = binding.bottomNavigationView.menu

        val contactsItem = menu.findItem(R.id.nav_contacts)
        val calendarItem = menu.findItem(R.id.nav_calendar)
        val tasksItem = menu.findItem(R.id.nav_tasks)
        val scheduleItem = menu.findItem(R.id.nav_schedule)

        // Делаем вкладку "КОНТАКТЫ" активной и белого цвета
        contactsItem.iconTintList =
            ContextCompat.getColorStateList(requireContext(), R.color.white) // Всегда белая
        // Contacts stays enabled, so it remains the only tab the listener can accept.
        contactsItem.isEnabled = true

        // Иконки остальных вкладок серые
        val grayColor = ContextCompat.getColorStateList(requireContext(), R.color.gray)
        calendarItem.iconTintList = grayColor
        tasksItem.iconTintList = grayColor
        scheduleItem.iconTintList = grayColor

        // Делаем остальные вкладки недоступными
        calendarItem.isEnabled = false
        // Disabled items cannot be tapped, which backs up the listener's refusal of other tabs.
        tasksItem.isEnabled = false
        scheduleItem.isEnabled = false
        // Доходим до `BottomNavigationMenuView`

        // Делаем "КОНТАКТЫ" всегда белым
        val bottomNavMenuView =
            binding.bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
        // A second pass tints the item views directly, on top of the menu item tints set above.
        val whiteColor = ContextCompat.getColorStateList(requireContext(), R.color.white)
        val grayColorBac = ContextCompat.getColorStateList(requireContext(), R.color.gray)

        // Assumes the first child of the bar is a BottomNavigationMenuView whose children are all
        // BottomNavigationItemView; otherwise the casts throw ClassCastException.
        for (i in 0 until bottomNavMenuView.childCount) {
            val itemView = bottomNavMenuView.getChildAt(i) as BottomNavigationItemView

            // Position decides the colour, not the id. With four items, index 0 gets a white icon
            // and white text, while indexes 1 to 3 get gray icons and keep their text colour.
            if (i == 0) { // Первый пункт — "КОНТАКТЫ" всегда белый
                itemView.setIconTintList(whiteColor)

                // Настроим текст
                itemView.setTextColor(whiteColor)

            } else { // Остальные пункты — серые
                itemView.setIconTintList(grayColorBac)
            }
        }
    }

    /**
     * Inflates menu_network into the options menu and then builds and shows a popup anchored to
     * the settings view.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.d("OfflineFragment", "onCreateOptionsMenu called")
        inflater.inflate(R.menu.menu_network, menu) // Inflate menu
        super.onCreateOptionsMenu(menu, inflater)

        // Установка стилей вручную
        val popupMenu = PopupMenu(requireContext(), requireActivity().findViewById(R.id.settings))
        // Reads PopupMenu's private mPopup field through reflection to reach its helper;
        // getDeclaredField throws NoSuchFieldException if the field is absent.
        val field = PopupMenu::class.java.getDeclaredField("mPopup")
        field.isAccessible = true
        val menuPopupHelper = field.get(popupMenu)
        val classPopupHelper = menuPopupHelper.javaClass
        val setFlags = classPopupHelper.getDeclaredMethod("setPopupStyle", Int::class.java)
        setFlags.isAccessible = true

        // Переключите на кастомный стиль
        classPopupHelper.getDeclaredMethod("setBackgroundDrawable", Drawable::class.java).invoke(
            menuPopupHelper, resources.getDrawable(R.drawable.rounded_popup_background)
        )

        // Shows the popup every time this method runs.
        popupMenu.show() // Отображаем PopupMenu после установки стиля
    }

    /**
     * Shared by the toolbar listener, onOptionsItemSelected and handleNetworkState. Each sets it
     * before showing the online-mode dialog, and the Yes and No callbacks clear it.
     */
    private var dialogShown = false
    /**
     * Guards the import branch in both menu handlers in the same way.
     */
    private var importDialogShown = false

    @Deprecated("Deprecated in Java", ReplaceWith("super.onOptionsItemSelected(item)"))
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Repeats the toolbar listener's branches for the options-menu path; unknown ids fall
        // through to super.
        return when (item.itemId) {
            R.id.online_offline_mode -> {
                if (!dialogShown) {
                    dialogShown = true
                    AlertDialogNetwork.showOnlineModeDialog(
                        context = requireContext(),
                        title = "Перейти ли в онлайн-режим?",
                        onYes = {
                            dialogShown = false
                            findNavController().navigate(R.id.webViewFragment)
                        },
                        onNo = {
                            dialogShown = false
                        }
                    )
                }
                // Returns true whether or not a dialog opened, so the event is always consumed.
                true
            }

            // Same permission-then-cookies sequence as the toolbar path, using the same cookie
            // snapshot.
            R.id.import_contacts -> {
                if (!importDialogShown) {
                    importDialogShown = true
                    val cookies =
                        cookiesFragment // Используем сохранённые cookies, можно передавать в другие методы
                    Log.d(
                        "OfflineFragment", "Import contacts clicked, cookies present: ${cookies.isNotEmpty()}"
                    ) // Логируем наличие cookies для проверки

                    // Функция для показов диалогового меню
                    if (hasContactPermission()) {
                        if (cookies.isNotEmpty()) {
                            // Если cookies получены, можем использовать их для дальнейших действий
                            showImportDialog(cookies)




                        } else {
                            Toast.makeText(
                                requireContext(), "Cookies not available", Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        requestContactPermission()
                    }
                }
                true
            }

            R.id.account_name -> {
                // Handle account name action
                showToast("Имя аккаунта")
                true
            }

            R.id.subscribe -> {
                // Handle subscribe action
                showToast("Подписка")
                true
            }

            R.id.reminder_time -> {
                // Handle reminder time action
                showToast("Время напоминания")
                true
            }

            R.id.setting_up_milestone_events -> {
                // Handle milestone events setup
                showToast("Настройка знаменательных событий")
                true
            }

            R.id.exit -> {
                // Handle exit action
                showToast("Выход")
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Validates the cookies again, then hands them to the import dialog along with a completion
     * callback.
     */
    private fun showImportDialog(cookies: String) {
        Log.d(
            "OfflineFragment",
            "Showing import dialog with cookies present: ${cookies.isNotEmpty()}"
        ) // Логируем перед вызовом diaLogImportContacts

        // Because of this check, callers that skip their own check still get a long toast and an
        // early return instead of an import with empty cookies.
        if (cookies.isEmpty()) {
            Log.e("OfflineFragment", "Cookies are empty, cannot proceed with import")
            Toast.makeText(
                requireContext(),
                "Cookies are empty, please login first",
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // The callback receives the imported count. It reloads contacts through the web view model
        // and then reports the count; for example, 12 produces "Imported 12 contacts".
        alertDialogImportContacts.showImportContactsDialog(
            context = requireContext(), cookies = cookies
        ) { importedCount ->
            Log.d("OfflineFragment", "Import completed, imported $importedCount contacts")

            viewModelWebView.loadContacts(cookie = cookies)

            Toast.makeText(
                requireContext(), "Imported $importedCount contacts", Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Override onPrepareOptionsMenu to apply custom settings each time the menu is displayed
    override fun onPrepareOptionsMenu(menu: Menu) {
        // Called before each display of the menu, so the red span is reapplied even if the title
        // was replaced since the last time.
        super.onPrepareOptionsMenu(menu)

        // Find and color the menu title "Выход" in red
        val menuItem = menu.findItem(R.id.exit)
        val spannable = SpannableString(menuItem.title)
        spannable.setSpan(
            ForegroundColorSpan(Color.RED), 0, spannable.length, 0
        )
        menuItem.title = spannable
    }

    // Check if contact permission is granted
    private fun hasContactPermission(): Boolean {
        // Any result other than PERMISSION_GRANTED, including denied, yields false.
        return ActivityCompat.checkSelfPermission(
            requireContext(), Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    // Request permission to read contacts
    private fun requestContactPermission() {
        // Request code 1001 identifies this request in the permission result callback.
        ActivityCompat.requestPermissions(
            requireActivity(), arrayOf(Manifest.permission.READ_CONTACTS), REQUEST_CONTACT_PERMISSION
        )
    }

    // Show a toast message
    private fun showToast(message: String) {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
    }

    // Handle network state and show online-offline dialog
    internal fun handleNetworkState() {
        // Uses the same dialogShown flag as the menu handlers, so the network observer does not
        // stack a second dialog while one opened through these paths is pending.
        if (!dialogShown) {
            dialogShown = true
            AlertDialogNetwork.showOnlineModeDialog(
                context = requireContext(),
                title = "Перейти в онлайн-режим?",
                onYes = {
                    dialogShown = false
                    val currentDestination = findNavController().currentDestination?.id
                    if (currentDestination == R.id.offlineFragment) {
                        // Navigation happens only while the current destination is still
                        // offlineFragment, so a Yes tapped after leaving this screen does nothing.
                        val bundle = Bundle().apply {
                            // The web view destination receives its target address under the key
                            // url_to_load.
                            putString("url_to_load", "https://app.example/contact")
                        }
                        findNavController().navigate(
                            R.id.action_offlineFragment_to_webViewFragment, bundle
                        )
                    }
                },
                onNo = {
                    dialogShown = false
                }
            )
        }
    }

    /**
     * Holds the request code that requestContactPermission passes to ActivityCompat.
     */
    companion object {
        // Код запроса разрешения на использование контактов
        const val REQUEST_CONTACT_PERMISSION = 1001
    }

}
