/*
 * Shows a new modal dialog, built from the network_dialog layout, with the caller's title. Its
 * three controls lead to two callbacks: the yes button calls onYes, while the no button and the
 * close icon both call onNo. Each click handler runs its callback before dismissing, so the
 * callback runs while the dialog is still on screen. No state is kept between calls.
 */
package com.dravanex.application.presentation.util

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.dravanex.application.R

class AlertDialogNetwork {
    companion object {
        fun showOnlineModeDialog(context: Context, title: String, onYes: () -> Unit, onNo: () -> Unit) {
            val inflater = LayoutInflater.from(context)
            // The layout is inflated with a null root, so layout attributes on its root element
            // are not applied; setView places the view in the dialog instead.
            val view = inflater.inflate(R.layout.network_dialog, null)

            val builder = AlertDialog.Builder(context).setView(view)
            val alertDialog = builder.create()

            // Устанавливаем прозрачный фон для окна
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

            val btnYes = view.findViewById<Button>(R.id.btnYes)
            val btnNo = view.findViewById<Button>(R.id.btnNo)
            val btnClose = view.findViewById<ImageView>(R.id.btnClose)
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)

            // Устанавливаем переданный заголовок
            tvTitle.text = title

            btnYes.setOnClickListener {
                onYes()
                alertDialog.dismiss()
            }

            btnNo.setOnClickListener {
                onNo()
                alertDialog.dismiss()
            }

            // The close icon does the same as No, so closing the dialog is never taken as a yes.
            btnClose.setOnClickListener {
                onNo()
                alertDialog.dismiss()
            }

            alertDialog.show()
        }
    }
}
