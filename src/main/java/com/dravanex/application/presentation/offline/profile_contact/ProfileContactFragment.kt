/*
 * Shows one contact's profile, read from the fragment arguments under "contact_data": the name, an
 * initial letter in place of the avatar, and three lists of phone numbers, socials and important
 * events. onAttach injects the ViewModel factory through the App component, and onCreateView
 * inflates the binding. onViewCreated then hides the activity's bottom navigation, reads the
 * contact, fills the header, wires the back and menu buttons and sets up the lists. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.dravanex.application.presentation.offline.profile_contact

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dravanex.application.R
import com.dravanex.application.databinding.FragmentProfileContactBinding
import com.dravanex.application.domain.model.Contact
import com.dravanex.application.presentation.app.App
import com.dravanex.application.presentation.factory.ViewModelFactory
import com.dravanex.application.presentation.offline.profile_contact.adapter.ContactProfileAdapter
import javax.inject.Inject

class ProfileContactFragment : Fragment() {

    /**
     * Three instances of the same adapter type, one per list, so each keeps its own submitted
     * items.
     */
    private val numbersAdapter = ContactProfileAdapter()
    private val socialsAdapter = ContactProfileAdapter()
    private val eventAdapter = ContactProfileAdapter()
    private var _binding: FragmentProfileContactBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it.
     */
    private val binding: FragmentProfileContactBinding
        get() = _binding ?: throw RuntimeException("FragmentProfileContactBinding == null")
    /**
     * Null until onViewCreated reads the arguments, and stays null if no parcelable was passed;
     * then the header shows blanks and null is submitted to every list.
     */
    private var contact : Contact? = null

    /**
     * Created on first access, which must come after onAttach has injected viewModelFactory, or
     * reading the lateinit field throws.
     */
    private val viewModel : ProfileContactViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ProfileContactViewModel::class.java]
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast assumes the application class is App; any other application class makes this
        // throw ClassCastException.
        val component = (context.applicationContext as App).component
        // Runs before onCreate, so the factory is ready for any later access to viewModel.
        component.inject(this)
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
        _binding = FragmentProfileContactBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomNavigation = activity?.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // Nothing in this fragment makes the bottom navigation visible again.
        bottomNavigation?.visibility = View.GONE

        // Must run before setupBind and recyclerViewInit, because both read contact.
        contact = arguments?.getParcelable("contact_data")
        setupBind()
        binding.btnBack.setOnClickListener{
            // Leaves through a navigation action rather than popBackStack, so the destination and
            // back-stack handling come from the navigation graph.
            findNavController().navigate(R.id.action_profileFragment_to_contactFragment)
        }
        setupUI()
        recyclerViewInit()

    }

    private fun recyclerViewInit() {

        with(binding.phoneRecyclerView){
            // Each list gets its own LinearLayoutManager because a layout manager can be attached
            // to only one RecyclerView.
            layoutManager = LinearLayoutManager(requireContext())
            adapter = numbersAdapter
            numbersAdapter.submitList(contact?.number)
        }
        with(binding.socialRecyclerView){
            layoutManager = LinearLayoutManager(requireContext())
            adapter = socialsAdapter
            socialsAdapter.submitList(contact?.social)
        }
        with(binding.eventRecyclerView){
            layoutManager = LinearLayoutManager(requireContext())
            adapter = eventAdapter
            eventAdapter.submitList(contact?.importantEvents)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment instance may
        // live on, for example on the back stack; any later read of binding throws.
        _binding = null
    }

    private fun setupUI(){

        // Each click builds a new PopupMenu anchored to the menu button. The four known item ids
        // return true to mark the click as handled, and any other id returns false.
        binding.btnMenu.setOnClickListener {view ->
            val popupMenu = PopupMenu(requireContext(), binding.btnMenu)
            popupMenu.menuInflater.inflate(R.menu.menu_profile, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.nav_share_contact -> {

                        true
                    }

                    R.id.nav_blocked_contacts -> {
                        true
                    }

                    R.id.nav_duplicate_contacts -> {
                        true
                    }

                    R.id.nav_delete_contacts -> {
                        true
                    }

                    else -> false
                }

            }
            popupMenu.show()
        }
    }

    private fun setupBind(){
        binding.nameContactTextView.text = contact?.name ?: ""

        // The avatar image is always hidden and the letter placeholder is always shown, whatever
        // the contact holds.
        binding.avatarImageView.visibility = View.GONE
        binding.textViewLetter.visibility = View.VISIBLE
        // For the name "Anna" this shows "A"; an empty or missing name yields a single space.
        binding.textViewLetter.text = contact?.name?.firstOrNull()?.toString() ?: " "
    }
}
