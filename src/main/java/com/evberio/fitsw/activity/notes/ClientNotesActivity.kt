/*
 * Lists a client's notes from a LiveData in ClientNotesViewModel and sends add, edit and delete
 * choices from dialogs back to that view model. The activity-level notes list is shared by the
 * adapter and its holders. The observer replaces the list and calls notifyDataSetChanged, and each
 * holder reads its note from the list by position. The trainer comes from the "user" extra or,
 * failing that, from PrefManager. With no trainer, no notes are requested and every dialog returns
 * before showing.
 */
package com.evberio.fitsw.activity.notes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.adapter.BaseAdapter
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterClientNoteBinding
import com.evberio.fitsw.databinding.FragmentBasicListBinding
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.notes.ClientNote
import com.evberio.fitsw.model.revamped.user.ExternalUser
import com.evberio.fitsw.utils.DateHelper
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.viewmodel.app.ClientNotesViewModel
import java.text.ParseException
import java.util.Date
import java.util.Locale

/**
 * All of a client's notes, newest first: add, edit or delete one. Started with the trainer ("user") and the client
 * ("client_detail").
 */
class ClientNotesActivity : BaseActivity() {
    private lateinit var binding: FragmentBasicListBinding
    private lateinit var viewModel: ClientNotesViewModel
    private var user: User? = null
    private var client: ExternalUser? = null
    private var notes: List<ClientNote> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentBasicListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing "user" extra falls back to the user saved in PrefManager.
        user = intent.getParcelableExtra("user") ?: PrefManager.getInstance(this).user
        client = intent.getParcelableExtra("client_detail")
        initToolbar(getString(R.string.notes_title), null)
        initBackButton()
        // This is a shared list layout: its search row is not used here, and loading shows through
        // handleProgress rather than the list's own progress bar.
        binding.searchLL.visibility = View.GONE
        binding.recyclerProgress.visibility = View.GONE
        binding.tvClientName.text = client?.user_name
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = NotesAdapter()
        binding.fab.visibility = View.VISIBLE
        binding.fab.setOnClickListener { editNoteDialog(null) }

        viewModel = ViewModelProvider(this).get(ClientNotesViewModel::class.java)
        viewModel.loadingData.observe(this) { handleProgress(it) }
        // Without a trainer the notes LiveData is never observed, so the list stays empty.
        val user = user ?: return
        // A missing "client_detail" extra passes a null client id straight to the view model.
        viewModel.getNotesLiveData(user, client?.user_id_number).observe(this) {
            // A null emission is treated as no notes, so the empty message shows.
            notes = it ?: emptyList()
            binding.recycler.adapter?.notifyDataSetChanged()
            binding.tvAlternateMessage.text = getString(R.string.nothing_to_show)
            binding.tvAlternateMessage.visibility = if (notes.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * A null note adds one. Empty or blank text saves nothing.
     */
    private fun editNoteDialog(note: ClientNote?) {
        val user = user ?: return
        // The dialog layout is inflated against the root only for its layout params; attachToRoot
        // is false because the AlertDialog takes the view.
        val dialogLayout = layoutInflater.inflate(R.layout.dialog_client_note, binding.root, false)
        val editText: EditText? = dialogLayout.findViewById<TextInputLayout>(R.id.tilNote).editText
        if (note != null) editText?.setText(note.note)
        AlertDialog.Builder(this)
            .setTitle(if (note == null) R.string.add_note else R.string.edit_note)
            .setView(dialogLayout)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                val text = editText?.text?.toString()?.trim() ?: ""
                // The saved text is the trimmed input, so "  leg day  " is stored as "leg day".
                if (text.isNotEmpty()) {
                    if (note == null) {
                        // The creation time comes from the device clock in the "yyyy-MM-dd
                        // HH:mm:ss" pattern, with Locale.ENGLISH so the digits stay ASCII.
                        viewModel.addNote(user, client?.user_id_number, text,
                            DateHelper.formatDate(Date(), "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH))
                    } else {
                        // An edit sends the original note object with the new text, so the view
                        // model can tell which note to change.
                        viewModel.updateNote(user, note, text)
                    }
                }
                // The dialog closes whether or not anything was saved.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun confirmDelete(note: ClientNote) {
        // Without a trainer, no confirmation is shown and nothing is deleted.
        val user = user ?: return
        AlertDialog.Builder(this)
            .setTitle(R.string.alert)
            .setMessage(R.string.are_you_sure_delete)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                viewModel.deleteNote(user, note)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private inner class NotesAdapter : BaseAdapter() {
        /**
         * The count follows the shared notes list, which is why the observer must notify after
         * replacing it.
         */
        override fun getItemCount() = notes.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            NoteHolder(AdapterClientNoteBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    private inner class NoteHolder(val binding: AdapterClientNoteBinding) : BaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            // The position indexes the current notes list, which the observer swaps out as a
            // whole.
            val note = notes[position]
            binding.tvNote.text = note.note
            // A date that DateHelper cannot parse is shown as the raw dateCreated string.
            binding.tvTimeStamp.text = try {
                DateHelper.prettifyDateTime(note.dateCreated)
            } catch (e: ParseException) {
                note.dateCreated
            }
            // Listeners are set again on every bind, so a recycled row edits or deletes the note
            // it now shows.
            binding.btnEdit.setOnClickListener { editNoteDialog(note) }
            binding.btnDelete.setOnClickListener { confirmDelete(note) }
        }
    }
}
