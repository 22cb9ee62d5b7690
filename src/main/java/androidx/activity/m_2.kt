/*
 * Logs whether a Firebase Installations auth-token request produced a token. It also holds static
 * helpers for integer division, concatenation with a Fragment's text form, and an unconditional
 * NullPointerException.
 */
package androidx.activity

import android.util.Log
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.InstallationTokenResult

class m_2 : OnCompleteListener<InstallationTokenResult?> {
    override fun onComplete(task: Task<InstallationTokenResult?>) {
        val TAG = "Installations"
        // Success needs both a successful task and a non-null result. Both outcomes are logged at
        // error level.
        if (task.isSuccessful && task.result != null) {
            Log.e(TAG, "Installation auth token received")
        } else {
            Log.e(TAG, "Unable to get Installation auth token")
        }
    }

    companion object {
        @JvmStatic
        fun a(integer: Int?, i: Int): Int {
            // A null integer throws NullPointerException and a zero i throws ArithmeticException.
            // Division truncates toward zero, so 7 / 2 is 3.
            return integer!! / i
        }

        @JvmStatic
        fun c(s: String, fragment: Fragment?, s1: String?): String {
            // The fragment is appended through its toString, or as "null" when absent.
            return StringBuilder(s).append(fragment).append(s1).toString()
        }

        @JvmStatic
        fun d(builder: StringBuilder, s: String?, s1: String?): String {
            builder.append(s)
            builder.append(s1)
            return builder.toString()
        }

        @JvmStatic
        fun e(o: Any?) {
            // The argument is ignored, and every call throws.
            throw NullPointerException()
        }
    }
}
