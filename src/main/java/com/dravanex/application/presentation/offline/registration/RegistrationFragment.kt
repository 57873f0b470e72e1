/*
 * Shows the registration layout and gets its RegistrationViewModel through the injected factory.
 */
package com.dravanex.application.presentation.offline.registration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dravanex.application.R
import com.dravanex.application.presentation.app.App
import com.dravanex.application.presentation.factory.ViewModelFactory
import javax.inject.Inject

class RegistrationFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * lazy delays the lookup until viewModelFactory has been injected in onAttach. Reading
     * viewModel before onAttach throws UninitializedPropertyAccessException.
     */
    private val viewModel: RegistrationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[RegistrationViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as App).component.inject(this)
    }

    /**
     * Inflates without attaching, because the fragment manager adds the view to container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_registration, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading the property forces the lazy lookup, so the ViewModel is created or taken from
        // the store as soon as the view exists. The value itself is unused.
        viewModel
    }
}
