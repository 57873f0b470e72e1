/*
 * Holds no state; the @Inject constructor lets the dependency injection framework create it.
 */
package com.dravanex.application.presentation.offline.registration

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class RegistrationViewModel @Inject constructor() : ViewModel() {
}
