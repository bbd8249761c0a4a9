/*
 * Keeps the current FunItem in LiveData; updateData writes it and observers read the read-only
 * data view.
 */
package com.lanravio.service.data.bean.reponse.welvevia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FunItemViewModel : ViewModel() {
    private val _data = MutableLiveData<FunItem>()
    val data: LiveData<FunItem> get() = _data

    fun updateData(item: FunItem) {
        // Assigning value must happen on the main thread.
        _data.value = item
    }
}
