/*
 * Reads the subject id from the launching intent and fetches that subject's course data in the
 * background. On success it attaches a HotCourseListItemFragment holding the hot course list
 * straight to the window's content view, with no layout of its own. On failure it only shows a
 * toast with the error text.
 */
package com.valrira.mchgroup.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.valrira.mchgroup.baseclass.BaseApplication;
import com.valrira.mchgroup.baseclass.BaseResponse;
import com.valrira.mchgroup.bean.SubjectData;
import com.valrira.mchgroup.callback.HttpCallback;
import com.valrira.mchgroup.fragment.HotCourseListItemFragment;

import retrofit2.Call;

/**
 * 课程中心：加载 subject 对应科目的数据，热门课程交给 HotCourseListItemFragment 显示
 */
public class CourseCenterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to subject 0, which is still sent to course/subject.
        int subject = getIntent().getIntExtra("subject", 0);
        BaseApplication.getApiService().getSubjectData(subject).enqueue(new HttpCallback<BaseResponse<SubjectData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SubjectData>> call, BaseResponse<SubjectData> response) {
                SubjectData subjectData = response.getData();
                HotCourseListItemFragment fragment = new HotCourseListItemFragment();
                // Data can be null in a successful response; the fragment then gets a null list
                // instead of this call failing.
                fragment.setHotCourses(subjectData == null ? null : subjectData.getHots());
                // State loss is allowed because the response can arrive after the activity has
                // saved its state, where a plain commit would throw.
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitAllowingStateLoss();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(CourseCenterActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
