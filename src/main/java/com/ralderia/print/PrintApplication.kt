package com.ralderia.print

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class PrintApplication : Application() {
}
