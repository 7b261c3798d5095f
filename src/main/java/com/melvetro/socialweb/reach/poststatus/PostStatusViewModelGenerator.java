/*
 * Builds the ordered list of status rows shown for one scheduled post: a content row, then
 * possibly an approval row and one row per approval step that has a rule, then a ready row. Each
 * row's isActive, isDone and isLastActive flags come from the post's postStatus, the approval flow
 * and repo lookups, and isLastActive marks the row treated as current. getAllPostStatuses is the
 * only public entry point and calls the private builders in list order. The four fields are set
 * once in the constructor and are only read afterwards.
 */
package com.melvetro.socialweb.reach.poststatus;

import android.content.Context;

import app.util.DateUtils;

import com.melvetro.socialweb.R;
import com.melvetro.socialweb.reach.PostStatuses;
import com.melvetro.socialweb.reach.ScheduledPostUtil;
import com.melvetro.socialweb.reach.models.AllSteps;
import com.melvetro.socialweb.reach.models.ApprovalRule;
import com.melvetro.socialweb.reach.models.ApprovalStateInputType;
import com.melvetro.socialweb.reach.models.Flow;
import com.melvetro.socialweb.reach.models.ReachUser;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CollectionHelperUtil;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils2;

public class PostStatusViewModelGenerator {
    private Context context;

    private ScheduledPost scheduledPost;

    private Flow approvalFlow;

    private ScheduledPostsRepo scheduledPostsRepo;

    public PostStatusViewModelGenerator(Context context, ScheduledPostsRepo repo, ScheduledPost scheduledPost, Flow approvalFlow) {
        this.context = context;

        this.scheduledPostsRepo = repo;

        this.scheduledPost = scheduledPost;

        this.approvalFlow = approvalFlow;
    }

    /**
     * Marks the given row as current only while the post is NEEDS_APPROVAL or PENDING, and
     * otherwise leaves it unchanged. getAllPostStatuses calls it on the last row when no step row
     * is current.
     */
    private void adjustLastApprovalStep(PostStatusViewModel vm) {

        if (scheduledPost.postStatus == PostStatuses.NEEDS_APPROVAL || scheduledPost.postStatus == PostStatuses.PENDING) {
            vm.isLastActive = true;
        }
    }

    /**
     * Returns null when the repo has no rule for the step, and the caller then skips it. The
     * caller still advances stepIndex, so if step 2 of 3 has no rule, the rows shown are titled
     * with 1 and 3.
     */
    private PostStatusViewModel getApprovalStepPostStatus(AllSteps step, int stepIndex) {
        ApprovalRule approvalRule = scheduledPostsRepo.getApprovalRuleForStep(step);
        if (approvalRule == null) {
            return null;
        }

        PostStatusViewModel vm = new NeedsApprovalStepPostStatusVM();
        vm.type = PostStatusViewType.NEEDS_APPROVAL_STEP;
        vm.title = getStepTitle(approvalRule, stepIndex);

        // An approver line is added only when the uuid is non-empty and the repo resolves it to a
        // user.
        if (!StringUtils2.isEmpty(step.approverUuid) && (scheduledPostsRepo.getReachUser(step.approverUuid) != null)) {
            String approverName = scheduledPostsRepo.getReachUser(step.approverUuid).name;
            vm.eventDescription = context.getString(R.string.approved_by_text, approverName);
        }

        // A zero approveTS means no approval time, so the date and time are left unset.
        if (step.approveTS != 0) {
            vm.eventDate = DateUtils.Companion.formatMonthDayMillis(step.approveTS);
            vm.eventTime = DateUtils.Companion.formatTimeOfDayMillis(step.approveTS);
        }

        // An approved step is both active and done, and any other state clears both flags.
        if (step.state == ApprovalStateInputType.APPROVE) {
            vm.isActive = true;
            vm.isDone = true;
        } else {
            vm.isActive = false;
            vm.isDone = false;
        }

        // An ACTIVE step becomes the current row only while the post still awaits approval. It is
        // then shown active but not done. Every other case clears isLastActive, so at most the
        // ACTIVE steps can claim current.
        if (step.state == ApprovalStateInputType.ACTIVE && (scheduledPost.postStatus == PostStatuses.NEEDS_APPROVAL || scheduledPost.postStatus == PostStatuses.PENDING)) {
            vm.isLastActive = true;
            vm.isActive = true;
        } else {
            vm.isLastActive = false;
        }

        return vm;
    }

    /**
     * NEEDS_APPROVAL gives an active, not-done row with a description. READY or PENDING gives an
     * active, done row. Any other status gives an inactive row.
     */
    private PostStatusViewModel getNeedsApprovalPostStatus() {
        PostStatusViewModel vm = new NeedsApprovalPostStatusVM();
        vm.type = PostStatusViewType.NEEDS_APPROVAL;

        if (scheduledPost.postStatus == PostStatuses.NEEDS_APPROVAL) {
            vm.isActive = true;
            vm.eventDescription = context.getString(R.string.needs_approval_post_status_description);
            vm.isDone = false;
        } else if (scheduledPost.postStatus == PostStatuses.READY || scheduledPost.postStatus == PostStatuses.PENDING) {
            vm.isActive = true;
            vm.isDone = true;
        } else {
            vm.isActive = false;
            vm.isDone = false;
        }

        // This row can be current only when the flow is null or has no steps. Otherwise the step
        // rows, or the fallback in getAllPostStatuses, carry the current flag.
        if (approvalFlow == null || CollectionHelperUtil.nullSafe(approvalFlow.getAllSteps()).isEmpty()) {
            if (scheduledPost.postStatus == PostStatuses.NEEDS_APPROVAL || scheduledPost.postStatus == PostStatuses.PENDING) {
                vm.isLastActive = true;
            } else {
                vm.isLastActive = false;
            }
        } else {
            vm.isLastActive = false;
        }

        // Active and done gives the approved title, active and not done gives the needs-approval
        // title, and an inactive row gives the plain approval label.
        if (vm.isActive) {
            if (vm.isDone) {
                vm.title = context.getString(R.string.approved_text);
            } else {
                vm.title = context.getString(R.string.needs_approval);
            }
        } else {
            vm.title = context.getString(R.string.post_status_approval_label);

        }

        return vm;

    }

    /**
     * Builds the content row, which is always active. The assignee name is used only when the uuid
     * is non-empty and the resolved user has a non-empty name.
     */
    private PostStatusViewModel getNeedsContentPostStatus() {
        PostStatusViewModel vm = new NeedsContentPostStatusVM();
        vm.type = PostStatusViewType.NEEDS_CONTENT;

        ReachUser reachUser = null;
        if (!StringUtils2.isEmpty(scheduledPost.assigneeUuid)) {
            reachUser = scheduledPostsRepo.getReachUser(scheduledPost.assigneeUuid);
        }

        String assignedToName = (reachUser != null && !StringUtils2.isEmpty(reachUser.name)) ? reachUser.name : null;

        // createdTS is a decimal string of epoch millis. Long.parseLong throws
        // NumberFormatException if it is not numeric.
        if (!StringUtils2.isEmpty(scheduledPost.createdTS)) {
            vm.eventDate = DateUtils.Companion.formatMonthDayMillis(Long.parseLong(scheduledPost.createdTS));
            vm.eventTime = DateUtils.Companion.formatTimeOfDayMillis(Long.parseLong(scheduledPost.createdTS));
        }

        int titleId;
        int descriptionId;

        vm.isActive = true;

        // NEEDS_CONTENT or DRAFT makes this the current, unfinished row. Any other status marks it
        // done, and it stays current only when the post is PENDING and no approval rows will
        // follow. For example, a PENDING post with no approval capability and no flow steps ends
        // with this row current.
        if (scheduledPost.postStatus == PostStatuses.NEEDS_CONTENT || scheduledPost.postStatus == PostStatuses.DRAFT) {
            vm.isLastActive = true;

            vm.isDone = false;
        } else {

            if ((shouldAddNeedsApproval() || scheduledPost.postStatus != PostStatuses.PENDING)) {
                vm.isLastActive = false;
            } else {
                vm.isLastActive = true;
            }
            vm.isDone = true;

        }

        // isActive is always true at this point, so only isLastActive decides the wording. The
        // current row uses the needs-content and assigned-to strings, and any other row uses the
        // content-added and author strings.
        if (vm.isActive && !vm.isLastActive) {
            titleId = R.string.content_added_text;
            descriptionId = R.string.author_note_agent_name_text;
        } else {
            titleId = R.string.needs_content_text;
            descriptionId = R.string.sched_post_assigned_to_text;
        }

        vm.title = context.getString(titleId);

        if (!StringUtils2.isEmpty(assignedToName)) {
            vm.eventDescription = context.getString(descriptionId, assignedToName);
        }

        return vm;

    }

    /**
     * All three flags are true only when the post is READY, and all false otherwise.
     */
    private PostStatusViewModel getReadyPostStatus() {
        PostStatusViewModel vm = new ReadyPostStatusViewModel();
        vm.type = PostStatusViewType.READY;
        vm.title = context.getString(R.string.ready_post_state_text);

        if (scheduledPost.postStatus == PostStatuses.READY) {
            vm.isLastActive = true;
            vm.isActive = true;
            vm.isDone = true;
        } else {
            vm.isLastActive = false;
            vm.isActive = false;
            vm.isDone = false;
        }
        return vm;

    }

    /**
     * Formats the number and the label with two_string_format. For example, stepNumber 2 is passed
     * as the string "2".
     */
    private String getStepTitle(ApprovalRule approvalRule, int stepNumber) {
        String stepName = ScheduledPostUtil.getStepLabel(context, scheduledPost, scheduledPostsRepo, approvalRule);

        return context.getString(R.string.two_string_format, String.valueOf(stepNumber), stepName);
    }

    /**
     * By De Morgan this is true when the post is NEEDS_APPROVAL, when the repo reports approval
     * capability for its campaign, or when the flow has at least one step. It is false only when
     * all three are absent.
     */
    private boolean shouldAddNeedsApproval() {
        return !(scheduledPost.postStatus != PostStatuses.NEEDS_APPROVAL &&
                        !scheduledPostsRepo.hasPostApprovalCapability(scheduledPost.campaignUuid) &&
                        (approvalFlow == null ||
                                CollectionHelperUtil.nullSafe(approvalFlow.getAllSteps()).isEmpty())
        );
    }


    /**
     * Rows go in the order content, approval, steps, ready. Step numbers start at 1.
     * hasCurrentStep records whether any step row that was added claimed isLastActive.
     */
    public List<PostStatusViewModel> getAllPostStatuses() {
        List<PostStatusViewModel> statusViewModels = new ArrayList<>();

        statusViewModels.add(getNeedsContentPostStatus());

        if (shouldAddNeedsApproval()) {
            statusViewModels.add(getNeedsApprovalPostStatus());

            // With a null flow the approval row is still added, but its isLastActive comes only
            // from getNeedsApprovalPostStatus.
            if (approvalFlow != null) {
                int stepIndex = 1;
                boolean hasCurrentStep = false;
                for (AllSteps approvalStep : CollectionHelperUtil.nullSafe(approvalFlow.getAllSteps())) {
                    PostStatusViewModel stepVm = getApprovalStepPostStatus(approvalStep, stepIndex++);
                    if (stepVm != null) {
                        statusViewModels.add(stepVm);
                        hasCurrentStep = hasCurrentStep || stepVm.isLastActive;
                    }
                }

                // This runs after all step rows are added. The final row, which is the approval
                // row when the flow has no steps, is then made current while approval is pending,
                // unless a step row is already current.
                if (!hasCurrentStep) {
                    adjustLastApprovalStep(statusViewModels.get(statusViewModels.size() - 1));
                }
            }
        }

        // The ready row is always appended last, so the list always has at least two rows.
        statusViewModels.add(getReadyPostStatus());

        return statusViewModels;
    }

}
