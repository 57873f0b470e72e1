/*
 * Has no members; its no-argument constructor suits viewModels() default creation.
 */
package com.dravanex.application.presentation.offline.schedule

import androidx.lifecycle.ViewModel

class ScheduleViewModel : ViewModel() {
}
