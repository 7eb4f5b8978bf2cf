/*
 * Seeds app state when the view model is created. It makes sure an AES key exists both in
 * PreferenceStore under "secretKeyPref" and as the first password row in the database, and that at
 * least one album exists. The init coroutine runs on defaultScope. When the preference is empty,
 * it either copies the first stored password into the preference or, with no stored password, gets
 * a key and inserts it as a PasswordModel. The album check runs in a child coroutine started only
 * after the key step. count starts at 0, and nothing here changes it.
 */
package com.melbeto.media.vault.viewmodels

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import app.di.BaseViewModel
import com.melbeto.media.vault.models.AlbumModel
import com.melbeto.media.vault.models.PasswordModel
import com.melbeto.media.vault.models.mapper.AlbumModelToAlbum
import com.melbeto.media.vault.models.mapper.PasswordModelToPassword
import com.melbeto.media.vault.models.mapper.PasswordToPasswordModel
import hiddenfile.usecase.HiddenFileUseCase
import password.PasswordUseCase
import utils.PreferenceStore
import kotlinx.coroutines.launch
import java.security.SecureRandom
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class HomeViewModel(val passwordUseCase: PasswordUseCase, val hiddenFileUseCase: HiddenFileUseCase, val passwordToPasswordModel: PasswordToPasswordModel, val passwordModelToPassword: PasswordModelToPassword, val albumModelToAlbum: AlbumModelToAlbum) : BaseViewModel() {

    var count = MutableLiveData(0)
    init {
        defaultScope.launch {
            // The empty default makes the check below the trigger, and a preference that already
            // holds a key skips all key setup.
            var secretKeyString = PreferenceStore.getString("secretKeyPref", "")
            // Nếu chưa lưu được key vào local
            if(secretKeyString.isEmpty()){
                var listPassword = passwordUseCase.getAllPassword.passwordRepository.getPassWords().map {
                    passwordToPasswordModel.map(it)
                }
                // Check trong db có secret key chưa, nếu có thì lấy, nếu chưa thì tạo mới
                var storedPassword = listPassword.getOrNull(0)
                if(storedPassword == null){
                    var  secretKey : SecretKey
                    // Unlike the first read, this read defaults to null, so only a missing
                    // preference leads to generating a new key.
                    val savedKeyString = PreferenceStore.getString("secretKeyPref", null)
                    if (savedKeyString == null) {
                        // Tạo ngẫu nhiên key
                        val random = SecureRandom()
                        val keyGen = KeyGenerator.getInstance("AES")
                        // A 128-bit key is 16 bytes, which Base64 with NO_WRAP writes as 24
                        // characters on one line (six 3-byte groups of 4 characters each).
                        keyGen?.init(128, random) // Key length (can be 128, 192, or 256)
                        secretKey = keyGen?.generateKey()!!
                        // Convert it to a String
                        val secretKeyString = Base64.encodeToString(secretKey.encoded, Base64.NO_WRAP)
                        // Save the secretKey string to SharedPreferences
                        PreferenceStore.putString("secretKeyPref", secretKeyString)
                    } else {
                        // Dùng lại key đã lưu trong local
                        val secretKeyBytes = Base64.decode(savedKeyString, Base64.NO_WRAP)
                        // The key is rebuilt from the full decoded array, so its length is
                        // whatever the stored string held.
                        secretKey = SecretKeySpec(secretKeyBytes, 0, secretKeyBytes.size, "AES")
                    }
                    // Both branches store the same key bytes in the database row as in the
                    // preference, so the two stay in step.
                    var secretKeyRoom = Base64.encodeToString(secretKey.encoded, Base64.NO_WRAP)
                    var password = PasswordModel(password = secretKeyRoom)
                    passwordUseCase.addPassword.repository.insertPassWord(passwordModelToPassword.map(password))
                }else{
                        // The database already holds a key, so it is copied back into preferences
                        // instead of a new one being made.
                        PreferenceStore.putString("secretKeyPref", storedPassword.password)
                }
            }
            launch {
                // The default "Picture" album is added only when the album table is empty, so
                // creating the view model again adds no duplicates.
                if(hiddenFileUseCase.getCountAlbum.repository.countAlbums() == 0){
                    var defaultAlbum = AlbumModel(timeModify = System.currentTimeMillis(), name = "Picture")
                    hiddenFileUseCase.insertAlbum.insertAlbum(albumModelToAlbum.map(defaultAlbum))
                }
            }
        }
    }


}
