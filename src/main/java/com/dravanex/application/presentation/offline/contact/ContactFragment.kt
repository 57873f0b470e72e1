/*
 * Shows a searchable contact list with a total count, backed by a ContactViewModel built from an
 * injected factory. onAttach injects dependencies, onCreateView inflates the binding, and
 * onViewCreated wires the list, starts collecting the view model's flows and asks it to load
 * contacts. Successful states go into the adapter. Group clicks go back to the view model, and
 * contact clicks open the profile screen with the contact in a bundle. onResume attaches the
 * search watcher and the overflow popup, and onDestroyView detaches the adapter and clears the
 * binding.
 */
package com.dravanex.application.presentation.offline.contact

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dravanex.application.R
import com.dravanex.application.common.Resource
import com.dravanex.application.databinding.FragmentContactBinding
import com.dravanex.application.presentation.app.App
import com.dravanex.application.presentation.factory.ViewModelFactory
import com.dravanex.application.presentation.offline.contact.adapter.ContactAdapter
import com.dravanex.application.presentation.offline.contact.adapter.ContactItemDecoration

import javax.inject.Inject

import kotlinx.coroutines.launch

class ContactFragment : Fragment() {

    private var _binding: FragmentContactBinding? = null
    /**
     * Kept as a field so the next onResume can remove the watcher it added before.
     */
    private var searchWatcher: TextWatcher? = null
    /**
     * _binding is set only between onCreateView and onDestroyView, so reading binding outside that
     * window throws.
     */
    private val binding: FragmentContactBinding
        get() = _binding ?: throw RuntimeException("FragmentContactBinding == null")

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so the factory injected in onAttach is already set when onViewCreated first reads the
     * view model.
     */
    private val viewModel: ContactViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ContactViewModel::class.java]
    }

    /**
     * One adapter per fragment instance; it outlives each view, so it keeps its data across view
     * recreation.
     */
    private val adapterContact: ContactAdapter by lazy {
        ContactAdapter().apply {
            setOnContactClickListener { contactItem ->
                // 1. Создаем бандл с передачей контакта
                val bundle = Bundle().apply {
                    putParcelable("contact_data", contactItem.contact)
                }

                // 2. Переходим с передачей данных
                findNavController().navigate(
                    R.id.action_contactFragment_to_profileFragment,
                    bundle // 3. Добавляем Bundle как аргумент
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as App).component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("ContactFragment", "onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d("ContactFragment", "onCreateView")
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupObservers()
        setupClickListeners()
        // Called after the collectors are launched so they are already running when the load emits
        // states; it repeats every time the view is recreated.
        viewModel.loadContacts()
    }

    private fun setupUI() {
        setupRecyclerView()
        observeTotalContacts()
    }

    private fun setupObservers() {
        observeContacts()
    }

    private fun setupClickListeners() {
        binding.fabAddContact.setOnClickListener {

        }
    }

    private fun getCookies(): String {
        return "your_cookies_here"
    }

    override fun onResume() {
        super.onResume()
        // The bottom navigation is made visible again on every resume.
        activity?.findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.visibility =
            View.VISIBLE

        with(binding) {
            // The watcher of an earlier resume is replaced, so each keystroke filters once.
            searchWatcher?.let { editTextEmailLogin.removeTextChangedListener(it) }
            searchWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    adapterContact.filter(s.toString())
                }
            }
            editTextEmailLogin.addTextChangedListener(searchWatcher)

            // Обработчик кнопки более
            imageViewMore.setOnClickListener {
                // The popup and its menu are built anew on each tap, anchored to the more button.
                val popup = PopupMenu(requireContext(), imageViewMore)
                val inflater = requireActivity().menuInflater
                inflater.inflate(R.menu.menu_contacts, popup.menu)

                // Задаём закруглённый фон всплывающего меню через рефлексию
                try {
                    // Reads PopupMenu's private mPopup field by reflection; if it is missing or
                    // inaccessible, the catch below logs the error and the menu still shows with
                    // its default background.
                    val mPopup = PopupMenu::class.java.getDeclaredField("mPopup")
                    mPopup.isAccessible = true
                    val popupWindow = mPopup.get(popup)

                    popupWindow.javaClass
                        .getDeclaredMethod("setPopupStyle", Int::class.javaPrimitiveType)
                        .apply { isAccessible = true }

                    // Sets the rounded background on the inner popup window object obtained above.
                    popupWindow.javaClass
                        .getDeclaredMethod("setBackgroundDrawable", Drawable::class.java)
                        .invoke(
                            popupWindow,
                            resources.getDrawable(R.drawable.rounded_popup_background)
                        )

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Обработчик нажатий на пункты меню
                popup.setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.nav_share_multiple_contacts -> {
                            true
                        }

                        R.id.nav_share_group -> {
                            true
                        }

                        R.id.nav_blocked_contacts -> {
                            true
                        }

                        else -> false
                    }
                }

                popup.show()
            }
        }
    }

    override fun onDestroyView() {
        Log.d("ContactFragment", "onDestroyView")
        // The adapter outlives this view, so it is detached here to let the old RecyclerView be
        // released.
        binding.recyclerViewContacts.adapter = null
        // Cleared before super so that no later code reaches the destroyed views through binding.
        _binding = null
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        with(binding.recyclerViewContacts) {
            // Tells the RecyclerView that content changes do not alter its own size.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext()).apply {
                // Возвращаем вью в пул при отсоединении RecyclerView от окна
                setRecycleChildrenOnDetach(true)
            }
            adapter = adapterContact
            // Group taps become toggleGroup calls; the listener is set again for each new view on
            // the same adapter.
            adapterContact.setOnGroupClickListener { groupId ->
                viewModel.toggleGroup(groupId)
            }
            // Each new RecyclerView gets exactly one decoration, because this runs once per view.
            addItemDecoration(ContactItemDecoration())
        }
    }

    private fun observeTotalContacts() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the count label is only
            // updated while visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.totalContacts.collect { totalContacts ->
                    binding.textViewCountContacts.text = "Контактов: $totalContacts"
                }
            }
        }
    }

    private fun observeContacts() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the count, this collection runs for the whole view lifecycle and is not
            // paused when the fragment stops.
            viewModel.contacts.collect { state ->
                Log.d("ContactFragment", "Current state: $state")
                when (state) {
                    is Resource.Loading -> {
                        Log.d("ContactFragment", "Loading state")
                    }

                    is Resource.Success -> {
                        // Only Success changes the list. Loading and Error only log, so the
                        // adapter keeps whatever data it last received.
                        adapterContact.setData(state.data)
                    }

                    is Resource.Error -> {
                        Log.d("ContactFragment", "Error state")
                    }
                }
            }
        }
    }

}
