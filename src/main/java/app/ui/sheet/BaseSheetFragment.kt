/*
 * Base class for sheet dialogs built on d. onCreateView puts either the subclass's content layout
 * or a default RecyclerView inside the fl_main container of fragment_base_sheet. onStart sets the
 * design_bottom_sheet view's height to full. onViewCreated fills in the title and makes two views
 * dismiss the sheet. Views are found through a cache keyed by id, which lasts only while the view
 * hierarchy exists.
 */
package app.ui.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView

import com.misaren.wifi.widget.lihang.ShadowLayout
import com.misaren.wifimarket.R

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseSheetFragment : BottomSheetDialogFragment() {

    /**
     * Created on first use by findCachedView. It can hold null entries for ids that were not
     * found.
     */
    private var viewCache :HashMap<Int,View?>?=null

    /** Layout inflated into the sheet body, or -1 for a default RecyclerView tagged "def_rv". */
    abstract fun getContentLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_base_sheet, container, false)
        val contentLayoutId = getContentLayoutId()
        if (contentLayoutId == -1) {
            rootView.findViewById<FrameLayout>(R.id.fl_main).addView(RecyclerView(requireActivity()).apply {
                tag = "def_rv"
            }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {

            // attachToRoot is true, so the inflated content is added straight into fl_main and the
            // returned container can be ignored.
            inflater.inflate(contentLayoutId, rootView.findViewById<ViewGroup>(R.id.fl_main), true)
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.apply {
            // If there is no dialog or no such view, the size is left unchanged.
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, the title keeps its layout text. With arguments but no "title" key,
        // the title becomes empty.
        arguments?.run {
            (findCachedView(R.id.title) as TextView?)?.text = getString("title", "")
        }
        (findCachedView(R.id.shadowLayout) as ShadowLayout?)?.setOnClickListener(DismissClickListener(0,this))
        (findCachedView(R.id.btn_action) as ImageFilterView?)?.setOnClickListener(DismissClickListener(1,this))
    }


    fun clearViewCache(){
        viewCache?.clear()
    }

    fun findCachedView(id:Int):View?{
        if (viewCache == null)viewCache = hashMapOf()
        // A cached non-null view is returned directly. A miss or a cached null looks the id up
        // again in the current root and stores the result. While view is null, the call returns
        // null and caches nothing.
        return viewCache?.get(id) ?: view?.let { root ->
            root.findViewById<View>(id).also {
                viewCache?.set(id, it)
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache here stops views from a destroyed hierarchy being returned after the
        // view is recreated.
        clearViewCache()
    }
    /**
     * Index 0 is used for the shadowLayout and index 1 for btn_action, and both dismiss the target
     * sheet.
     */
    class DismissClickListener(private val index:Int,private val target: BaseSheetFragment) : View.OnClickListener{
        override fun onClick(view: View?) {
            when (index){
                0->target.dismiss()
                1->target.dismiss()
                else->throw NullPointerException()
            }
        }

    }
}
