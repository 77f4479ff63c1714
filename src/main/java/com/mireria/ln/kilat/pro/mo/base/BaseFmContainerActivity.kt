/*
 * Hosts a single Fragment whose class and optional arguments arrive as intent extras from
 * startFragment. onInitView reuses the fragment already held in fm_content after recreation, or
 * else creates and adds one, and back presses go first to a fragment implementing
 * OnBackPressedListener.
 */
package com.mireria.ln.kilat.pro.mo.base

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.mireria.ln.kilat.pro.mo.base.databinding.FragmentContainerBinding
import me.reezy.cosmo.systembars.statusBar

open class BaseFmContainerActivity : BaseActivity<FragmentContainerBinding, BaseViewModel>() {

    interface OnBackPressedListener {
        fun onBackPressed(): Boolean
    }

    companion object {
        fun startFragment(context: Context?, fmClass: Class<*>) {
            if (context != null) {
                val intent = Intent()
                intent.setClass(context, BaseFmContainerActivity::class.java)
                // The Class travels as a Serializable extra under fm_class; a null context starts
                // nothing.
                intent.putExtra("fm_class", fmClass)
                context.startActivity(intent)
            }
        }
        fun startFragment(context: Context?, fmClass: Class<*>, arg: Bundle) {
            if (context != null) {
                val intent = Intent()
                intent.setClass(context, BaseFmContainerActivity::class.java)
                intent.putExtra("fm_class", fmClass)
                intent.putExtra("fm_arg", arg)
                context.startActivity(intent)
            }
        }
    }

    override fun initVariableId(): Int {
        return BR.vm
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_container
    }

    lateinit var fm : Fragment

    override fun onInitView(savedInstanceState: Bundle?) {
        // Replaces the transparent overlay status bar set in BaseActivity.onCreate with an opaque
        // white one.
        statusBar(this).overlay(false).color(Color.WHITE).light(true)
        val intent = intent as Intent
        val fmClass = intent.getSerializableExtra("fm_class") as Class<Fragment>

        // After recreation the manager has already restored the fragment, so adding another would
        // stack a duplicate.
        val restored = supportFragmentManager.findFragmentById(R.id.fm_content)
        if (restored != null) {
            fm = restored
        } else {
            // Needs a public no-argument constructor; without fm_arg the arguments are null.
            fm = fmClass.newInstance()
            fm.arguments = intent.getBundleExtra("fm_arg")
            supportFragmentManager.beginTransaction()
                .add(R.id.fm_content, fm)
                .commitAllowingStateLoss()
        }

    }

    override fun onBackPressed() {
       if(fm is OnBackPressedListener) {
           // true means the fragment handled back; false falls through to the base handling, which
           // allowBack can still block.
           if(!(fm as OnBackPressedListener).onBackPressed()) {
               super.onBackPressed()
           }
       } else super.onBackPressed()
    }
}
