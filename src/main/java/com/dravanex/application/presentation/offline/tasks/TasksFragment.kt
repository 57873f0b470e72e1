/*
 * Inflates fragment_tasks as the screen's view and holds a TasksViewModel scoped to this fragment,
 * created by viewModels() on first access; the other lifecycle overrides only call super.
 */
package com.dravanex.application.presentation.offline.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dravanex.application.R

class TasksFragment : Fragment() {

    private val viewModel: TasksViewModel by viewModels()

    companion object {
        fun newInstance() = TasksFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the view to the fragment manager; true would also attach
        // it to container here.
        return inflater.inflate(R.layout.fragment_tasks, container, false)
    }




    override fun onResume(){
        super.onResume()
    }

}
