/*
 * UI tests of MainActivity's offline mode under Robolectric with native graphics. openOffline
 * seeds the database, builds a new activity, navigates the main graph to the offline screen and
 * waits until the contact list has items. The getters below always read from the current activity.
 * rows lays the list out at a fixed size so that its children exist, then turns them into text.
 * The tests cover toolbar and bottom-navigation behaviour, switching online, the permission and
 * cookie checks for import, grouping and filtering of the list, the contact profile, and the
 * schedule, tasks and registration layouts.
 */
package com.dravanex.application

import android.Manifest
import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.application.domain.model.Contact
import com.dravanex.application.domain.model.Group
import com.dravanex.application.domain.model.ImportantEvent
import com.dravanex.application.domain.model.Number
import com.dravanex.application.domain.model.Social
import com.dravanex.application.domain.repository.RepositoryDB
import com.dravanex.application.presentation.main.MainActivity
import com.dravanex.application.presentation.offline.registration.RegistrationFragment
import com.dravanex.application.presentation.util.CookieManagerCust
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OfflineTest : AppTest() {
    /**
     * Set by openOffline; calling it again swaps every getter below over to the new activity.
     */
    private lateinit var activity: MainActivity
    private val mainNav get() = (activity.supportFragmentManager.findFragmentById(R.id.navFragmentContainer) as NavHostFragment).navController
    private val toolbar: MaterialToolbar get() = activity.findViewById(R.id.topAppBar)
    private val bottomNav: BottomNavigationView get() = activity.findViewById(R.id.bottomNavigationView)
    private val list: RecyclerView get() = activity.findViewById(R.id.recycler_view_contacts)

    private fun openOffline(contacts: List<Contact> = emptyList()) {
        val db = graph<RepositoryDB>("bindRepositoryDBProvider")
        offMain { contacts.forEach { db.insertContact(it) } }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        mainNav.navigate(R.id.offlineFragment)
        ShadowLooper.idleMainLooper()
        // A null adapter counts as zero items; with no contacts, there is nothing to wait for.
        if (contacts.isNotEmpty()) waitUntil { list.adapter?.itemCount ?: 0 > 0 }
    }

    /** The rows the list shows, as text: headers, groups (name and count) and contact names. */
    private fun rows(): List<String> {
        // Robolectric creates no RecyclerView children until measure and layout run; 5000 pixels
        // of exact height fits every row these tests produce.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            // Group rows add their count, contact rows give their name, and anything else is read
            // as a plain TextView header; a row of another kind would make the cast throw.
            row.findViewById<TextView>(R.id.text_view_name_group)?.let { "${it.text} (${row.findViewById<TextView>(R.id.text_view_count_contacts).text})" }
                ?: row.findViewById<TextView>(R.id.text_view_name)?.text?.toString()
                ?: (row as TextView).text.toString()
        }
    }

    private fun menu(id: Int) {
        // Runs the item as if it were chosen from the toolbar, then idles so posted work
        // completes.
        toolbar.menu.performIdentifierAction(id, 0)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Anna and Алексей share the "Семья" group, which gives it a count of two, and Борис is alone
     * in "Работа".
     */
    private val anna = Contact(
        id = 11, name = "Анна Смирнова", phone = "+79161234567",
        social = listOf(Social(1, 2, "Telegram")), number = listOf(Number(21, "+7 916 765-43-21", "Рабочий")),
        importantEvents = listOf(ImportantEvent(id = 31, date = "12.04", name = "День рождения", contactId = 11)),
        group = listOf(Group(5, 0, 5, "", "Семья"))
    )
    private val contacts = listOf(
        anna, Contact(id = 12, name = "Борис Петров", group = listOf(Group(6, 0, 6, "", "Работа"))),
        Contact(id = 13, name = "Алексей Орлов", group = anna.group)
    )

    @Test
    fun toolbarMenuBottomNavigationAndGoingOnline() {
        openOffline()
        val exit = toolbar.menu.findItem(R.id.exit).title as Spanned
        // The exit title carries exactly one red ForegroundColorSpan.
        assertEquals(Color.RED, exit.getSpans(0, exit.length, ForegroundColorSpan::class.java).single().foregroundColor)
        assertTrue(bottomNav.menu.findItem(R.id.nav_contacts).isChecked)
        // Offline, only the contacts tab is enabled.
        assertEquals(listOf(true, false, false, false), listOf(R.id.nav_contacts, R.id.nav_calendar, R.id.nav_tasks, R.id.nav_schedule).map { bottomNav.menu.findItem(it).isEnabled })

        // Each of these items only shows a toast with its label.
        for ((id, text) in listOf(R.id.account_name to "Имя аккаунта", R.id.subscribe to "Подписка", R.id.reminder_time to "Время напоминания",
                R.id.setting_up_milestone_events to "Настройка знаменательных событий", R.id.exit to "Выход")) {
            menu(id)
            assertEquals(text, ShadowToast.getTextOfLatestToast())
        }

        menu(R.id.online_offline_mode)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Перейти ли в онлайн-режим?", dialog.findViewById<TextView>(R.id.tvTitle).text)
        dialog.findViewById<Button>(R.id.btnYes).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.webViewFragment, mainNav.currentDestination?.id)

        mainNav.navigate(R.id.offlineFragment)
        ShadowLooper.idleMainLooper()
        // A report that the network is available brings its own prompt, worded differently from
        // the one the menu opens.
        reportNetwork(true)
        val goOnline = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Перейти в онлайн-режим?", goOnline.findViewById<TextView>(R.id.tvTitle).text)
        goOnline.findViewById<Button>(R.id.btnYes).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.webViewFragment, mainNav.currentDestination?.id)
    }

    @Test
    fun importAsksPermissionThenNeedsCookies() {
        openOffline()
        menu(R.id.import_contacts)
        // Without the permission, import first requests READ_CONTACTS.
        assertTrue(Manifest.permission.READ_CONTACTS in shadowOf(activity).lastRequestedPermission.requestedPermissions)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        menu(R.id.import_contacts)
        // With the permission but no saved cookies, import stops with a toast.
        assertEquals("Cookies not available", ShadowToast.getTextOfLatestToast())

        CookieManagerCust(app).saveCookies(loginCookies())
        // A new activity is opened after the cookies are saved, before import is tried again.
        openOffline()
        menu(R.id.import_contacts)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.contactSpinner) != null)
    }

    @Test
    fun contactListShowsGroupsLettersCountFilterAndMenu() {
        openOffline(contacts)
        assertEquals("Контактов: 3", activity.findViewById<TextView>(R.id.text_view_count_contacts).text)
        // The group header and groups come first, then letter headers with names in alphabetical
        // order, so Алексей comes before Анна.
        assertEquals(listOf("Группы:", "Семья (Контакты: 2)", "Работа (Контакты: 1)", "А", "Алексей Орлов", "Анна Смирнова", "Б", "Борис Петров"), rows())

        // Child 1 is the "Семья" row; expanding it inserts its two members, taking the list from 8
        // rows to 10.
        list.getChildAt(1).findViewById<View>(R.id.down_arrow).performClick()
        waitUntil { rows().size == 10 }
        assertEquals(listOf("Группы:", "Семья (Контакты: 2)", "Алексей Орлов", "Анна Смирнова", "Работа (Контакты: 1)"), rows().take(5))
        savePng(activity.window.decorView, "contact-list.png")

        // This field is the list's filter here, and the text "Работа" leaves only that group and
        // its member.
        activity.findViewById<EditText>(R.id.editTextEmailLogin).setText("Работа")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Работа (Контакты: 1)", "Борис Петров"), rows())

        activity.findViewById<View>(R.id.image_view_more).performClick()
        assertEquals(activity.getString(R.string.share_multiple_contacts), ShadowPopupMenu.getLatestPopupMenu().menu.getItem(0).title)

        // A nameless contact in "Семья" raises that group's count to 3.
        offMain { graph<RepositoryDB>("bindRepositoryDBProvider").insertContact(Contact(id = 14, name = "", group = anna.group)) }
        activity.findViewById<EditText>(R.id.editTextEmailLogin).setText("")
        waitUntil { rows().size == 10 }
        list.getChildAt(1).findViewById<View>(R.id.down_arrow).performClick()
        waitUntil { " " in rows() }
        // The nameless contact is listed under a blank header, ahead of the letter sections.
        assertEquals(listOf("Группы:", "Семья (Контакты: 3)", "Работа (Контакты: 1)", " ", "", "А", "Алексей Орлов", "Анна Смирнова", "Б", "Борис Петров"), rows())
    }

    @Test
    fun profileShowsTheContactAndBackReturnsToTheList() {
        openOffline(contacts)
        // The index from rows matches the child position, because rows has just laid out every
        // child in order.
        list.getChildAt(rows().indexOf("Анна Смирнова")).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Анна Смирнова", activity.findViewById<TextView>(R.id.name_contact_text_view).text)
        assertEquals("А", activity.findViewById<TextView>(R.id.text_view_letter).text)
        // The bottom navigation is hidden on the profile and shown again after going back.
        assertEquals(View.GONE, bottomNav.visibility)
        fun texts(recycler: Int, view: Int): List<String> {
            val rv = activity.findViewById<RecyclerView>(recycler)
            // AT_MOST lets each short profile list take only the height its rows need.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
            rv.layout(0, 0, 1080, 2000)
            return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(view).text.toString() }
        }
        assertEquals(listOf("+7 916 765-43-21"), texts(R.id.phone_recycler_view, R.id.phone_text_view))
        assertEquals(listOf("Рабочий"), texts(R.id.phone_recycler_view, R.id.phone_type_text_view))
        // Social rows prefix the value with "Перейти в ", and event titles add the "Событие:"
        // label.
        assertEquals(listOf("Перейти в Telegram"), texts(R.id.social_recycler_view, R.id.text_view_social))
        assertEquals(listOf("Событие:День рождения"), texts(R.id.event_recycler_view, R.id.title_event_text_view))
        assertEquals(listOf("12.04"), texts(R.id.event_recycler_view, R.id.date_text_view))
        savePng(activity.window.decorView, "contact-profile.png")

        activity.findViewById<View>(R.id.btnMenu).performClick()
        assertEquals(activity.getString(R.string.share), ShadowPopupMenu.getLatestPopupMenu().menu.getItem(0).title)
        activity.findViewById<View>(R.id.btnBack).performClick()
        ShadowLooper.idleMainLooper()
        waitUntil { list.adapter?.itemCount ?: 0 > 0 }
        assertEquals(View.VISIBLE, bottomNav.visibility)
    }

    @Test
    fun scheduleTasksAndRegistrationOpenTheirLayouts() {
        openOffline()
        // The offline screens use their own nav graph, hosted inside the main host's primary
        // navigation fragment.
        val offlineNav = (activity.supportFragmentManager.findFragmentById(R.id.navFragmentContainer)!!.childFragmentManager
            .primaryNavigationFragment!!.childFragmentManager.findFragmentById(R.id.navFragmentContainerOffline) as NavHostFragment).navController
        offlineNav.navigate(R.id.scheduleFragment)
        ShadowLooper.idleMainLooper()
        assertTrue(shown(activity.getString(R.string.schedule)))
        offlineNav.navigate(R.id.tasksFragment)
        ShadowLooper.idleMainLooper()
        assertTrue(shown(activity.getString(R.string.tasks)))
        val registration = RegistrationFragment()
        // The fragment is added straight into the content view, outside navigation; commitNow
        // makes its view exist at once.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, registration).commitNow()
        assertEquals(activity.getString(R.string.app_name), ((registration.requireView() as android.view.ViewGroup).getChildAt(0) as TextView).text)
        // A negative check that shown does not match text that is not on screen.
        assertFalse(shown("no such text"))
    }

    private fun shown(text: String): Boolean {
        // Depth-first walk of the view tree; isShown keeps hidden views from counting.
        fun find(v: View): Boolean = (v is TextView && v.isShown && v.text == text) ||
            (v is android.view.ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        return find(activity.window.decorView)
    }
}
