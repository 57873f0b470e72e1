/*
 * Shows the schedule screen by inflating fragment_schedule in onCreateView and returning that
 * view. It declares a ScheduleViewModel through viewModels(), which scopes the model to this
 * fragment. newInstance simply calls the no-argument constructor.
 */
package com.dravanex.application.presentation.offline.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dravanex.application.R

class ScheduleFragment : Fragment() {

    /**
     * viewModels() creates the model lazily on first access and keeps it across configuration
     * changes.
     */
    private val viewModel: ScheduleViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Создание UI
        return inflater.inflate(R.layout.fragment_schedule, container, false)
    }

    companion object {
        fun newInstance() : ScheduleFragment{
            return ScheduleFragment()
        }
    }
}
