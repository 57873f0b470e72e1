package com.dravanex.application.presentation.app

import android.app.Application
import com.dravanex.application.di.ApplicationComponent
import com.dravanex.application.di.DaggerApplicationComponent
import com.google.firebase.FirebaseApp

/**
 * The application: holds the one DI component that every screen and service injects from.
 */
class App : Application() {

    val component: ApplicationComponent by lazy {
        DaggerApplicationComponent.factory().create(this)
    }

    override fun onCreate() {
        super.onCreate()
        // FirebaseInitProvider does this before onCreate where Android starts providers; where it
        // has not run, FirebaseMessaging still needs the default app.
        FirebaseApp.initializeApp(this)
        component.inject(this)
    }
}
