/*
 * Dagger scope for bindings that live as long as ApplicationComponent.
 */
package com.dravanex.application.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
