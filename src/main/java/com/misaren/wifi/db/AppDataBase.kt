/*
 * The app's Room database (file wifi.db): the Adenableds table of ad switches and the
 * downloadtasks table of resumable downloads. AppDataBase_Impl hands out the two DAOs.
 */
package com.misaren.wifi.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.config.AdenabledDao
import app.download.DownloadTaskDao
import app.download.task.DownloadTaskEntity
import com.misaren.wifi.App
import com.misaren.wifi.bean.Adenabled

@Database(entities = [Adenabled::class, DownloadTaskEntity::class], version = 1, exportSchema = false)
abstract class AppDataBase : RoomDatabase() {

    abstract fun adDao(): AdenabledDao

    abstract fun downloadDao(): DownloadTaskDao

    companion object {
        val instant: AppDataBase by lazy {
            Room.databaseBuilder(App.getAppContext(), AppDataBase::class.java, "wifi.db").build()
        }
    }
}
