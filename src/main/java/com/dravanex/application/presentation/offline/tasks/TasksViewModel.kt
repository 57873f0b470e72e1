/*
 * An empty ViewModel that TasksFragment obtains through viewModels().
 */
package com.dravanex.application.presentation.offline.tasks

import androidx.lifecycle.ViewModel

class TasksViewModel : ViewModel() {

}
