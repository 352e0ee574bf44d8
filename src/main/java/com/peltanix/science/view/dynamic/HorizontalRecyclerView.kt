/*
 * Shows a horizontally scrolling row of person or group cards inside a HorizontalRefreshLayout,
 * choosing one of four adapters from an integer type that is fixed while the view is built. Types
 * 0 and 10 show recommended people held in list0 and ask the host for more through onLoadMore when
 * the user pulls past the right edge, or when dismissing or following cards leaves fewer than
 * five. Type 1 shows groups from list1, and every other type shows followed people from list,
 * which onLoadMoreFollow refills. Hosts push data in with setData and addData, which route by the
 * TYPE_ constants to the matching list and then refresh the adapter. When removing a card empties
 * a row, the parent view is hidden and onVisibilityChange tells the host.
 */
package com.peltanix.science.view.dynamic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseDynamic
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.base.TYPE_FIND_GROUP
import com.peltanix.science.base.TYPE_FIND_PERSON
import com.peltanix.science.base.TYPE_FOLLOW_PERSON
import com.peltanix.science.module.community.bean.Community
import com.peltanix.science.module.home.bean.OtherDynamic
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.util.getStr
import com.peltanix.science.util.toGroupDetail
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.view.PersonAvatarView
import com.peltanix.science.view.PersonFlowerView
import com.peltanix.science.view.horizontalrefresh.HorizontalRefreshLayout
import com.peltanix.science.view.horizontalrefresh.NiceRefreshHeader
import com.peltanix.science.view.horizontalrefresh.RefreshCallBack
import com.peltanix.science.view.link.FollowView
import com.peltanix.science.view.link.STATE_HAS_FOLLOW

/**
 * The primary constructor sets up the view only when an attribute set is given; with a null
 * attribute set it leaves setup to the secondary constructor, so initView runs once on each
 * construction path.
 */
class HorizontalRecyclerView(context: Context, attributeSet: AttributeSet?, defStyle: Int) : HorizontalRefreshLayout(context,attributeSet,defStyle) {
    /**
     * Read only by initView, so it must hold its final value before that call, as both
     * construction paths ensure.
     */
    private var type=0
    /**
     * Recommended people, shared by the type 0 and type 10 adapters and filled by the
     * TYPE_FIND_PERSON branches of setData and addData.
     */
    private val list0=ArrayList<Personage>()
    /**
     * Groups for the type 1 adapter, filled only by setData with TYPE_FIND_GROUP.
     */
    private val list1=ArrayList<Community>()
    /**
     * Followed people for the fallback adapter, filled by the TYPE_FOLLOW_PERSON branches of
     * setData and addData.
     */
    private val list=ArrayList<Personage>()
    private val recyclerView=RecyclerView(context)
    /**
     * Last page requested; it is bumped before each load request, overwritten by the page the type
     * 0 callbacks report, and reset to 1 when TYPE_FIND_PERSON data is set.
     */
    private var page=1
    /**
     * Right-edge refresh header for types 0 and 10; its text state also serves as the no-more flag
     * that type 0 checks before loading after a removal.
     */
    private val refreshHeader = NiceRefreshHeader(context)
    /**
     * Receives the page to load and a callback that takes the page actually loaded and its items,
     * or null.
     */
    private var onLoadMore:((Int,(Int,List<Personage>?)->Unit)->Unit)?=null
    /**
     * Receives only a callback with the replacement list of followed people; it is cleared to null
     * once a short or empty reply signals there is nothing more to fetch.
     */
    private var onLoadMoreFollow:(((List<Personage>?)->Unit)->Unit)?=null
    /**
     * Called after the parent has been hidden because a row became empty.
     */
    private var onVisibilityChange:(()->Unit)?=null
    fun setOnLoadMore(onLoadMore:((Int,(Int,List<Personage>?)->Unit)->Unit)?){ this.onLoadMore=onLoadMore }
    fun setOnLoadMoreFollow(onLoadMoreFollow:(((List<Personage>?)->Unit)->Unit)?){ this.onLoadMoreFollow=onLoadMoreFollow }
    fun setOnVisibilityChange(onVisibilityChange:(()->Unit)?){ this.onVisibilityChange=onVisibilityChange }
    constructor(context: Context, attributeSet: AttributeSet) : this(context,attributeSet,-1)
    /**
     * Runs after the field initializers declared above it, so recyclerView and refreshHeader
     * already exist when initView uses them; moving this block above those fields would leave them
     * null during setup.
     */
    init {
        attributeSet?.let {
            val format=context.obtainStyledAttributes(it,R.styleable.HorizontalRecyclerView)
            // Reads the first attribute of the HorizontalRecyclerView styleable and keeps the
            // current value 0 when the attribute is absent.
            type= format.getInt(0,this.type)
            format.recycle()
            initView()
        }
    }
    /**
     * Builds the view in code with an explicit type; the null attribute set makes the init block
     * skip setup, so initView is called here, after type is assigned.
     */
    constructor(context: Context, type: Int):this(context,null,-1){
        this.type=type
        initView()
    }

    /**
     * Adds the RecyclerView with side padding and a horizontal LinearLayoutManager, then attaches
     * the adapter chosen by type; types 0 and 10 also install the refresh header and a right-pull
     * callback.
     */
    private fun initView() {
        addView(recyclerView)
        val padding=App.px(9f)
        setPadding(padding,0,padding,0)
        val layoutManager=LinearLayoutManager(context)
        layoutManager.orientation= LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager=layoutManager
        val adapter=when(type){
            //我的动态-发现页面-达人
            0->{
                setRefreshHeader(refreshHeader,1)
                setRefreshCallback(object : RefreshCallBack {
                    override fun onLeftRefreshing() {}

                    override fun onRightRefreshing() {
                        // The page is incremented before the request, so the first pull after
                        // setData asks for page 2.
                        page++
                        onLoadMore?.invoke(page){page,data->
                            if (data.isNullOrEmpty()){
                                // A null or empty reply shows the no-more text; otherwise the
                                // success text is shown and the items are appended to list0.
                                refreshHeader.setTextState(refreshHeader.state_no_more)
                            }else{
                                refreshHeader.setTextState(refreshHeader.state_load_success)
                                list0.addAll(data)
                            }
                            // Adopts the page number that the loader reports, so the loader's
                            // value replaces the local counter.
                            this@HorizontalRecyclerView.page=page
                            recyclerView.adapter?.notifyDataSetChanged()
                            onRefreshComplete()
                            // After 500 ms the success text gives way to the final state: exactly
                            // 10 items means more may follow, while anything else, such as 7 items
                            // or null, shows no more.
                            App.handler?.postDelayed({
                                if (data!=null&&data.size==10){
                                    refreshHeader.setTextState(refreshHeader.state_normal)
                                }else{
                                    refreshHeader.setTextState(refreshHeader.state_no_more)
                                }
                            },500)

                        }
                    }
                })
                // Person cards for type 0, with dismiss and follow actions that shrink list0 and
                // top it up from the next page.
                object : RecyclerAdapter<Personage>(context, list0, R.layout.item_dynamic_find_person_item) {
                    override fun setOnItemClickListener(data: Personage): OnClickListener {
                        return OnClickListener{ toPersonDetail(context,data) }
                    }

                    override fun bindData(holder: ViewHolder, data: Personage) {
                        val close=holder.getView<View>(R.id.close)
                        // Dismissing a card removes it locally; if fewer than 5 remain and the
                        // header is not already in the no-more state, the next page is requested.
                        close.setOnClickListener {
                            list0.remove(data)
                            notifyDataSetChanged()
                            if(list0.size<5&&refreshHeader.state_no_more!=refreshHeader.state){
                                page++
                                onLoadMore?.invoke(page) { page, data ->
                                    if (data.isNullOrEmpty()||data.size<10){
                                        // A reply that is null, empty or shorter than 10 sets the
                                        // no-more state, which also stops later removals from
                                        // requesting pages.
                                        refreshHeader.setTextState(refreshHeader.state_no_more)
                                    }else{
                                        refreshHeader.setTextState(refreshHeader.state_normal)
                                        list0.addAll(data)
                                    }
                                    this@HorizontalRecyclerView.page=page
                                    recyclerView.adapter?.notifyDataSetChanged()
                                }
                            }

                            // Hides the whole parent rather than just this row; the cast assumes
                            // the view is attached to a View parent.
                            if (list0.size==0){
                                (this@HorizontalRecyclerView.parent as View).visibility= View.GONE
                                onVisibilityChange?.invoke()
                            }
                        }
                        val avatar=holder.getView(R.id.avatar)as PersonAvatarView
                        avatar.setData(data)
                        val title=holder.getView(R.id.title)as TextView
                        title.text=data.name
                        val position=holder.getView(R.id.position) as TextView
                        val str=getStr(data.unit_name,data.post)
                        // An empty result from getStr for unit_name and post hides the position
                        // line, and a non-empty one shows it.
                        if (str.isEmpty()){
                            position.visibility=View.GONE
                        }else{
                            position.visibility=View.VISIBLE
                            position.text=str
                        }
                        val description=holder.getView(R.id.desc)as TextView
                        description.text=data.desc
                        val  followView=holder.getView(R.id.followView)as FollowView
                        followView.setData(data)
                        followView.setShowLoading(true)
                        // Holders are rebound to different people, so only a callback whose id
                        // matches this item's personage_id or id updates it.
                        followView.setOnStateChange { state, personageId ->
                            if (personageId==data.personage_id||personageId==data.id){
                                data.is_collect = if (state== STATE_HAS_FOLLOW)"y" else "n"
                                // Unfollowing only updates is_collect; following also removes the
                                // card, with the same refill and hide steps as dismissing it.
                                if (state== STATE_HAS_FOLLOW){
                                    list0.remove(data)
                                    notifyDataSetChanged()
                                    if(list0.size<5&&refreshHeader.state_no_more!=refreshHeader.state){
                                        page++
                                        onLoadMore?.invoke(page) { page, data ->
                                            if (data.isNullOrEmpty()||data.size<10){
                                                refreshHeader.setTextState(refreshHeader.state_no_more)
                                            }else{
                                                refreshHeader.setTextState(refreshHeader.state_normal)
                                                list0.addAll(data)
                                            }
                                            this@HorizontalRecyclerView.page=page
                                            notifyDataSetChanged()
                                        }
                                    }
                                    if (list0.size==0){
                                        (this@HorizontalRecyclerView.parent as View).visibility=View.GONE
                                        onVisibilityChange?.invoke()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            //我的动态-发现页-推荐团队或者机构
            1->{
                // Groups have no paging or removal; the cover is loaded with Glide tied to this
                // view, centre-cropped, with a placeholder until it arrives.
                object : RecyclerAdapter<Community>(context, list1, R.layout.item_dynamic_find_group_item) {
                    override fun setOnItemClickListener(data: Community): OnClickListener {
                        return OnClickListener { toGroupDetail(context,data.id) }
                    }

                    override fun bindData(holder: ViewHolder, data: Community) {
                        val title=holder.getView(R.id.title)as TextView
                        title.text=data.name
                        val image=holder.getView(R.id.image)as ImageView
                        Glide.with(this@HorizontalRecyclerView)
                                .load(data.cover_square)
                                .placeholder(R.drawable.ic_default)
                                .centerCrop()
                                .into(image)
                    }
                }
            }
            //我的动态-关注-推荐关注的人
            10->{
                // Uses the same header as type 0, but the loader's page and items are ignored
                // here; the callback only ends the refresh, so new items reach list0 through
                // setData or addData.
                setRefreshHeader(refreshHeader,1)
                setRefreshCallback(object : RefreshCallBack {
                    override fun onLeftRefreshing() {}
                    override fun onRightRefreshing() {
                        page++
                        onLoadMore?.invoke(page){_,_->
                            onRefreshComplete()
                        }
                    }
                })
                object : RecyclerAdapter<Personage>(context, list0, R.layout.item_dynamic_find_person_item1) {
                    override fun setOnItemClickListener(data: Personage): OnClickListener {
                        return OnClickListener{ toPersonDetail(context,data) }
                    }

                    override fun bindData(holder: ViewHolder, data: Personage) {
                        val close=holder.getView<View>(R.id.close)
                        close.setOnClickListener {
                            list0.remove(data)
                            notifyDataSetChanged()
                            // Unlike type 0, this refill ignores the no-more state, so every
                            // dismissal that leaves fewer than 5 cards requests another page.
                            if(list0.size<5){
                                page++
                                onLoadMore?.invoke(page) { _, _ -> }
                            }

                            if (list0.size==0){
                                (this@HorizontalRecyclerView.parent as View).visibility= View.GONE
                                onVisibilityChange?.invoke()
                            }
                        }

                        val avatar=holder.getView(R.id.avatar)as PersonAvatarView
                        avatar.setData(data)
                        val title=holder.getView(R.id.title)as TextView
                        title.text=data.name
                        val position=holder.getView(R.id.position) as TextView
                        val str=getStr(data.unit_name,data.post)
                        if (str.isEmpty()){
                            position.visibility=View.GONE
                        }else{
                            position.visibility=View.VISIBLE
                            position.text=str
                        }
                        val description=holder.getView(R.id.desc)as TextView
                        description.text=data.desc
                        val  followView=holder.getView(R.id.followView)as FollowView
                        followView.setData(data)
                        followView.setShowLoading(true)
                        followView.setOnStateChange { state, personageId ->
                            if (personageId==data.personage_id||personageId==data.id){
                                data.is_collect = if (state== STATE_HAS_FOLLOW)"y" else "n"
                                // Following removes the card and may request more, as dismissing
                                // does; the reply is again ignored.
                                if (state== STATE_HAS_FOLLOW){
                                    list0.remove(data)
                                    notifyDataSetChanged()
                                    if(list0.size<5){
                                        page++
                                        onLoadMore?.invoke(page) { _, _ -> }
                                    }
                                    if (list0.size==0){
                                        (this@HorizontalRecyclerView.parent as View).visibility=View.GONE
                                        onVisibilityChange?.invoke()
                                    }
                                }
                            }
                        }
                    }
                }

            }
            //我的动态-关注页面-关注的用户
            else->{
                // Followed people for every other type; this row is refilled by whole-list
                // replacement rather than by paging.
                object : RecyclerAdapter<Personage>(context, list, R.layout.item_dynamic_follow_person_item) {
                    override fun setOnItemClickListener(data: Personage): OnClickListener {
                        return OnClickListener{ toPersonDetail(context,data) }
                    }

                    override fun bindData(holder: ViewHolder, data: Personage) {
                        val title=holder.getView(R.id.title)as TextView
                        title.text=data.name
                        val position= holder.getView(R.id.position) as TextView
                        val str=getStr(data.unit_name,data.post)
                        if (str.isEmpty()){
                            position.visibility=View.GONE
                        }else{
                            position.visibility=View.VISIBLE
                            position.text=str
                        }
                        val avatar=holder.getView(R.id.avatar)as PersonAvatarView
                        avatar.setData(data)
                        val flower=holder.getView(R.id.flower)as PersonFlowerView
                        flower.setData(data.flower_nums)
                        val followView=holder.getView(R.id.followView)as FollowView
                        followView.setData(data)
                        followView.setShowLoading(true)
                        followView.setOnStateChange { state, personageId ->
                            if (personageId==data.personage_id||personageId==data.id){
                                data.is_collect = if (state== STATE_HAS_FOLLOW)"y" else "n"
                                // Following from this row removes the person and asks
                                // onLoadMoreFollow for a fresh list, which replaces list entirely
                                // instead of appending to it.
                                if (state== STATE_HAS_FOLLOW){
                                    list.remove(data)
                                    notifyDataSetChanged()
                                    onLoadMoreFollow?.invoke {
                                        list.clear()
                                        if (it.isNullOrEmpty()){
                                            // A null or empty reply disables further reloads for
                                            // the rest of this view's life.
                                            onLoadMoreFollow=null
                                        }else{
                                            // A reply of fewer than 5, for example 3 people, is
                                            // still shown but also disables further reloads.
                                            if (it.size<5){
                                                onLoadMoreFollow=null
                                            }
                                            list.addAll(it)
                                        }
                                        recyclerView.adapter?.notifyDataSetChanged()
                                    }
                                    if (list.size==0){
                                        (this@HorizontalRecyclerView.parent as View).visibility=View.GONE
                                        onVisibilityChange?.invoke()
                                    }
                                }
                            }
                            }
                        // The close button reuses the follow button's click, so closing goes
                        // through FollowView's own handling and the state callback above.
                        holder.getView<View>(R.id.close).setOnClickListener { followView.performClick() }
                    }
                }
            }
        }
        recyclerView.adapter=adapter
    }
    /**
     * Routes a feed item by its type constant to the list it fills, using unchecked casts of the
     * payload; a null payload throws through !!. Any other type changes no list and only refreshes
     * the adapter.
     */
    fun setData(data:BaseDynamic){
        if (data.type== TYPE_FIND_PERSON ){
            val personData=data as OtherDynamic<List<*>>
            page=1
            // For a first page, fewer than 10 items means no more and exactly 10 keeps loading
            // enabled; more than 10 leaves the header state as it was.
            if (personData.data!!.size<10){
                refreshHeader.setTextState(refreshHeader.state_no_more)
            }else if(personData.data!!.size==10){
                refreshHeader.setTextState(refreshHeader.state_normal)
            }
            list0.clear()
            list0.addAll(personData.data as List<Personage>)
        }else if (data.type== TYPE_FOLLOW_PERSON){
            val personData=data as OtherDynamic<List<*>>
            list.clear()
            list.addAll(personData.data!! as List<Personage>)
        }else if (data.type== TYPE_FIND_GROUP){
            val groubData=data as OtherDynamic<List<*>>
            list1.clear()
            list1.addAll(groubData.data!! as List<Community>)
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }
    /**
     * Same routing for lists that are already typed, but the caller supplies the no-more state
     * instead of it being inferred from the size; TYPE_FIND_GROUP is not handled here.
     */
    fun setData(type:Int, data:List<Personage>,noMore:Boolean=false){
        if (type== TYPE_FIND_PERSON){
            page=1
            if (noMore){
                refreshHeader.setTextState(refreshHeader.state_no_more)
            }else{
                refreshHeader.setTextState(refreshHeader.state_normal)
            }
            list0.clear()
            list0.addAll(data)
        }else if (type== TYPE_FOLLOW_PERSON){
            list.clear()
            list.addAll(data)
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }
    /**
     * Appends without resetting page, so paging continues from the current counter; the header
     * state comes from noMore, as in setData.
     */
    fun addData(type:Int, data:List<Personage>,noMore:Boolean){
        if (type== TYPE_FIND_PERSON){
            if (noMore){
                refreshHeader.setTextState(refreshHeader.state_no_more)
            }else{
                refreshHeader.setTextState(refreshHeader.state_normal)
            }
            list0.addAll(data)
        }else if (type== TYPE_FOLLOW_PERSON){
            list.addAll(data)
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
